package com.privezo.nms.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.orhanobut.logger.Logger;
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
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // handleIntent returns false for an intent that does not come from WeChat; onResp is then
        // never called, so the screen must close here.
        boolean handled = App.iwxapi != null && App.iwxapi.handleIntent(intent, this);
        if (!handled) {
            Logger.e("WXEntryActivity: intent not handled");
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only authorization answers become type 7; other answers (e.g. a share) are ignored.
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                String code = ((SendAuth.Resp) resp).code;
                QmsBus.getDefault().sendDefaultEventMain(new QmsEvent<>(7, 1, getClass().getSimpleName(), code));
            } else {
                Logger.e("微信授权失败: errCode=" + resp.errCode);
                QmsBus.getDefault().sendDefaultEventMain(new QmsEvent<>(7, 2, getClass().getSimpleName(), String.valueOf(resp.errCode)));
            }
        }
        finish();
    }
}
