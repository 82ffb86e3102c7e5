package cn.jiguang.analytics.android.api;

/**
 * Stand-in for the JAnalytics SDK's BrowseEvent: a page-view record (id, name, type and
 * duration). JAnalyticsInterface.onEvent only logs it here, so nothing is kept.
 */
public class BrowseEvent {

    public BrowseEvent(String browseId, String browseName, String browseType, long browseDuration) {
    }
}
