package com.privezo.nms.net;

import com.orhanobut.logger.Logger;
import com.privezo.nms.entity.resbean.SMSCodeRespBean;
import com.privezo.nms.utils.ToastUtils;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer for the typed responses that carry a header status (the SMS code service):
 * header.statusCode "1" goes to {@link #onNetSuccess}, any other status to
 * {@link #onUnKnowStatusCode}, which logs the server's error description; subclasses that
 * override it call super first. A request error (after RetryFunction gave up) is logged and
 * shown as a toast; the subclass is not called.
 */
public abstract class BaseNetObserverImp<T extends SMSCodeRespBean> extends DisposableObserver<T> {

    private static final String STATUS_OK = "1";

    public abstract void onNetSuccess(T t);

    public void onUnKnowStatusCode(T t) {
        SMSCodeRespBean.HeaderBean header = t.getHeader();
        // Only logged: the views show the description themselves (sendCodeFinish).
        Logger.e("unknown status code: " + (header.getErrorMsg() != null ? header.getErrorMsg().getErrorDesc() : ""));
    }

    @Override
    public void onNext(T t) {
        if (STATUS_OK.equals(t.getHeader().getStatusCode())) {
            onNetSuccess(t);
        } else {
            onUnKnowStatusCode(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.e("request error: " + e);
        ToastUtils.showToast("网络异常，请稍后重试");
    }

    @Override
    public void onComplete() {
    }
}
