package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AMap location SDK's AMapLocationClient, the location device of this host.
 * startLocation reports, on the main thread, the place given by the Java system property
 * {@code nms.location} = "lat,lng,city,adCode" (e.g. "30.27,120.15,杭州市,330100"); without it, or
 * if it cannot be read, it reports an AMapLocation whose getErrorCode() is not 0. With the option
 * setOnceLocation(true) it reports once and stops; otherwise it reports every 2 seconds until
 * stopLocation.
 */
public class AMapLocationClient {

    /** System property holding "lat,lng,city,adCode". */
    private static final String PROPERTY = "nms.location";
    /** Error code reported when no location is set (the SDK's "location failed"). */
    private static final int ERROR_NO_LOCATION = 6;
    private static final long INTERVAL_MS = 2000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = readLocation();
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, INTERVAL_MS);
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option != null ? option : new AMapLocationClientOption();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Starts locating; the first result is posted to the main thread. */
    public void startLocation() {
        handler.removeCallbacks(locate);
        started = true;
        handler.post(locate);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation readLocation() {
        AMapLocation location = new AMapLocation("lbs");
        location.setTime(System.currentTimeMillis());
        String value = System.getProperty(PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return failed(location, "没有定位结果：未设置 " + PROPERTY);
        }
        String[] parts = value.split(",", -1);
        if (parts.length < 2) {
            return failed(location, PROPERTY + " 格式应为 lat,lng,city,adCode: " + value);
        }
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            return failed(location, PROPERTY + " 坐标无效: " + value);
        }
        if (option.isNeedAddress()) {
            location.setCity(parts.length > 2 ? parts[2].trim() : "");
            location.setAdCode(parts.length > 3 ? parts[3].trim() : "");
        }
        return location;
    }

    private static AMapLocation failed(AMapLocation location, String info) {
        location.setErrorCode(ERROR_NO_LOCATION);
        location.setErrorInfo(info);
        return location;
    }
}
