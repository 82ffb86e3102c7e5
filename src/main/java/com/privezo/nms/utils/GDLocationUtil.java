package com.privezo.nms.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One-shot location through AMap's location client. init() creates the client;
 * getCurrentLocation() starts a location request and hands its one answer to the given listener:
 * result(location) when the error code is 0, error() otherwise.
 */
public class GDLocationUtil {

    private static AMapLocationClient locationClient;
    private static MyLocationListener currentListener;

    private GDLocationUtil() {
    }

    /** Creates the client (again on each call, so it is bound to the current Application). */
    public static void init(Context context) {
        currentListener = null;
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        try {
            locationClient = new AMapLocationClient(context.getApplicationContext());
        } catch (Exception e) {
            // The client can refuse to start (e.g. privacy consent not given); location then
            // always answers error().
            e.printStackTrace();
            locationClient = null;
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One answer per getCurrentLocation, with the city and area code filled in.
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                MyLocationListener listener = currentListener;
                // One answer per request.
                currentListener = null;
                if (listener == null) {
                    return;
                }
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    listener.result(aMapLocation);
                } else {
                    listener.error();
                }
            }
        });
    }

    /** Asks for the current location; the answer goes to {@code listener} (see class comment). */
    public static void getCurrentLocation(MyLocationListener listener) {
        if (locationClient == null) {
            if (listener != null) {
                listener.error();
            }
            return;
        }
        currentListener = listener;
        locationClient.startLocation();
    }

    public interface MyLocationListener {
        void result(AMapLocation amapLocation);

        void error();
    }
}
