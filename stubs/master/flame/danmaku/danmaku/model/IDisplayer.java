package master.flame.danmaku.danmaku.model;

/**
 * Stand-in for DanmakuFlameMaster's IDisplayer: the screen the danmaku are shown on.
 */
public interface IDisplayer {

    /** Screen density (DisplayMetrics.density). */
    float getDensity();
}
