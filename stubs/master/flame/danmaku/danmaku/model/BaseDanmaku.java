package master.flame.danmaku.danmaku.model;

/**
 * Stand-in for DanmakuFlameMaster's BaseDanmaku: one comment shown over a video, from its time
 * (ms of video) on. Only the fields the app sets are kept; nothing draws them here.
 */
public class BaseDanmaku {

    /** Scrolls from right to left. */
    public static final int TYPE_SCROLL_RL = 1;

    public CharSequence text;
    public int padding;
    /** 0: may be dropped when crowded; above 0: always shown. */
    public byte priority;
    /** Sent live (by this user now) rather than loaded. */
    public boolean isLive;
    public float textSize = -1;
    public int textColor;
    public int textShadowColor;

    private long time;

    public BaseDanmaku(int type) {
    }

    public long getTime() {
        return time;
    }

    /** When it appears, in ms of the video. */
    public void setTime(long time) {
        this.time = time;
    }
}
