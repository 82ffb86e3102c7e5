package com.privezo.nms.net.function;

import com.orhanobut.logger.Logger;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Used with Observable.retryWhen (IndexModule/UserModule rx()): when the request could not reach
 * the server (no connection, unknown host, no route) it is sent again, up to MAX_RETRIES times,
 * RETRY_DELAY_MS apart; then, or at once for any other error (an HTTP error, a timeout after the
 * request was sent, a parse error), the error is passed on to the observer's onError. Errors after
 * the request was sent are not retried because many calls are not idempotent (a like toggles, an
 * order or comment is created).
 */
public class RetryFunction implements Function<Observable<? extends Throwable>, ObservableSource<?>> {

    private static final int MAX_RETRIES = 2;
    private static final long RETRY_DELAY_MS = 500;

    @Override
    public ObservableSource<?> apply(Observable<? extends Throwable> errors) throws Exception {
        // One counter per subscription.
        final int[] retryCount = {0};
        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                if (isNotSent(throwable) && ++retryCount[0] <= MAX_RETRIES) {
                    Logger.d("request failed (" + throwable + "), retry " + retryCount[0] + "/" + MAX_RETRIES);
                    return Observable.timer(RETRY_DELAY_MS, TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }

    private static boolean isNotSent(Throwable throwable) {
        return throwable instanceof ConnectException
                || throwable instanceof UnknownHostException
                || throwable instanceof NoRouteToHostException;
    }
}
