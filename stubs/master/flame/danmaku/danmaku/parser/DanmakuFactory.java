package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Stand-in for DanmakuFlameMaster's DanmakuFactory: makes danmaku items.
 */
public class DanmakuFactory {

    /** A new item of {@code type} (e.g. BaseDanmaku.TYPE_SCROLL_RL), at time 0. */
    public BaseDanmaku createDanmaku(int type) {
        return new BaseDanmaku(type);
    }
}
