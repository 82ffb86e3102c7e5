package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's AMapLocationListener: gets each location result (or
 * failure, see {@link AMapLocation#getErrorCode()}) on the main thread.
 */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
