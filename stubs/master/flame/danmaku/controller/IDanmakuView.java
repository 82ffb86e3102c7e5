package master.flame.danmaku.controller;

import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Stand-in for DanmakuFlameMaster's IDanmakuView: a view showing timed danmaku items on its own
 * clock (ms), which runs from start until pause.
 */
public interface IDanmakuView {

    /** Takes the parser's items (parse()) and the context; the view is then prepared. */
    void prepare(BaseDanmakuParser parser, DanmakuContext config);

    boolean isPrepared();

    /** Starts the clock at {@code position} ms. */
    void start(long position);

    void pause();

    /** Drops all items and stops; prepare is needed again. */
    void release();

    /** The clock, ms. */
    long getCurrentTime();

    /** Adds an item (shown from its time on). */
    void addDanmaku(BaseDanmaku item);

    /** The items on screen now: those whose time has come within the last few seconds. */
    List<BaseDanmaku> getCurrentVisibleDanmakus();
}
