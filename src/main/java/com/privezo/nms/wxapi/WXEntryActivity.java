package com.privezo.nms.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.privezo.nms.App;
import com.privezo.nms.event.QmsBus;
import com.privezo.nms.event.QmsEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat's callback screen for authorization (the SDK requires this class name in the package
 * "wxapi"). It has no layout: it hands the intent to App.iwxapi, turns the SendAuth response into
 * a type 7 bus event (code 1 with the auth code String, code 2 on any failure) and closes itself.
 * LoginActivity and AccountSettingActivity listen for the event.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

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
        // Only SendAuth requests are answered here.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            String code = ((SendAuth.Resp) resp).code;
            QmsBus.getDefault().sendDefaultEventMain(new QmsEvent<>(7, 1, getClass().getSimpleName(), code));
        } else {
            QmsBus.getDefault().sendDefaultEventMain(new QmsEvent<>(7, 2, getClass().getSimpleName(), String.valueOf(resp.errCode)));
        }
        finish();
    }
}
