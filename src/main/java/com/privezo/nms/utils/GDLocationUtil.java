package com.privezo.nms.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One-shot location through AMap's location client. init() creates the client;
 * getCurrentLocation() starts a location request and hands its answer to the given listener:
 * result(location) when the error code is 0, error() otherwise.
 */
public class GDLocationUtil {

    private static AMapLocationClient locationClient;
    private static MyLocationListener currentListener;

    private GDLocationUtil() {
    }

    public static void init(Context context) {
        locationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One answer per getCurrentLocation, with the city and area code filled in.
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {
                    currentListener.result(aMapLocation);
                } else {
                    currentListener.error();
                }
            }
        });
    }

    /** Asks for the current location; the answer goes to {@code listener} (see class comment). */
    public static void getCurrentLocation(MyLocationListener listener) {
        currentListener = listener;
        locationClient.startLocation();
    }

    public interface MyLocationListener {
        void result(AMapLocation amapLocation);

        void error();
    }
}
