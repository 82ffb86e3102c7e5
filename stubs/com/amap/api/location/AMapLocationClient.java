package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AMap location SDK's AMapLocationClient, the location device of this host.
 * startLocation reports once, on the main thread, the place given by the Java system property
 * {@code nms.location} = "lat,lng,city,adCode" (e.g. "30.27,120.15,杭州市,330100"); without it, or
 * if it cannot be read, it reports an AMapLocation whose getErrorCode() is not 0. (The app always
 * asks for one location with the address.)
 */
public class AMapLocationClient {

    /** System property holding "lat,lng,city,adCode". */
    private static final String PROPERTY = "nms.location";
    /** Error code reported when no location is set; the app only tells 0 (located) from others. */
    private static final int ERROR_NO_LOCATION = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            listener.onLocationChanged(readLocation());
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Starts locating; the result is posted to the main thread. */
    public void startLocation() {
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    private AMapLocation readLocation() {
        AMapLocation location = new AMapLocation("lbs");
        location.setTime(System.currentTimeMillis());
        String value = System.getProperty(PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return failed(location);
        }
        String[] parts = value.split(",", -1);
        if (parts.length < 2) {
            return failed(location);
        }
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            return failed(location);
        }
        location.setCity(parts.length > 2 ? parts[2].trim() : "");
        location.setAdCode(parts.length > 3 ? parts[3].trim() : "");
        return location;
    }

    private static AMapLocation failed(AMapLocation location) {
        location.setErrorCode(ERROR_NO_LOCATION);
        return location;
    }
}
