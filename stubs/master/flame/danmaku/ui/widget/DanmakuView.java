package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Stand-in for DanmakuFlameMaster's DanmakuView: keeps the danmaku items in a list and runs the
 * clock that says which of them are on screen (an item stays 3.8 s from its time). It draws
 * nothing.
 */
public class DanmakuView extends View implements IDanmakuView {

    /** How long an item stays on screen, ms. */
    private static final long DURATION_MS = 3800;

    private final List<BaseDanmaku> items = new ArrayList<>();
    private boolean prepared;
    private boolean running;
    private long positionBase;
    private long clockStart;

    public DanmakuView(Context context) {
        super(context);
    }

    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        // The parser runs on the calling thread and the view counts as prepared as soon as this
        // returns, while the library's view prepares on its own drawing thread and reports
        // readiness later through its callback.
        List<BaseDanmaku> parsed = parser.parse();
        synchronized (items) {
            items.addAll(parsed);
        }
        prepared = true;
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public void start(long position) {
        positionBase = position;
        clockStart = SystemClock.uptimeMillis();
        running = true;
    }

    @Override
    public void pause() {
        if (running) {
            positionBase = getCurrentTime();
            running = false;
        }
    }

    @Override
    public void release() {
        synchronized (items) {
            items.clear();
        }
        prepared = false;
        running = false;
        positionBase = 0;
    }

    @Override
    public long getCurrentTime() {
        return running ? positionBase + SystemClock.uptimeMillis() - clockStart : positionBase;
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        synchronized (items) {
            items.add(item);
        }
    }

    @Override
    public List<BaseDanmaku> getCurrentVisibleDanmakus() {
        long now = getCurrentTime();
        List<BaseDanmaku> visible = new ArrayList<>();
        synchronized (items) {
            for (BaseDanmaku item : items) {
                if (item.getTime() <= now && now < item.getTime() + DURATION_MS) {
                    visible.add(item);
                }
            }
        }
        return visible;
    }
}
