package com.privezo.nms.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.privezo.nms.App;
import com.privezo.nms.event.QmsBus;
import com.privezo.nms.event.QmsEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat's callback screen for payments (the SDK requires this class name in the package
 * "wxapi"). It has no layout: it hands the intent to App.iwxapi, sends the result as a type 5 bus
 * event (code 1 paid, 2 cancelled by the user, 3 any other failure) to OrderPayActivity and closes
 * itself.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.iwxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        App.iwxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        int code;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            code = 1;
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            code = 2;
        } else {
            code = 3;
        }
        QmsBus.getDefault().sendDefaultEventMain(new QmsEvent<>(5, code, getClass().getSimpleName(), String.valueOf(resp.errCode)));
        finish();
    }
}
