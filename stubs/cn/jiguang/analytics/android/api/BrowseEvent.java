package cn.jiguang.analytics.android.api;

/**
 * Stand-in for the JAnalytics SDK's BrowseEvent: a page-view record (id, name, type and
 * duration as given). Nothing sends it here.
 */
public class BrowseEvent {

    private final String browseId;
    private final String browseName;
    private final String browseType;
    private final long browseDuration;

    public BrowseEvent(String browseId, String browseName, String browseType, long browseDuration) {
        this.browseId = browseId;
        this.browseName = browseName;
        this.browseType = browseType;
        this.browseDuration = browseDuration;
    }
}
