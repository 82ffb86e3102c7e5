package master.flame.danmaku.danmaku.parser;

import java.io.InputStream;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDisplayer;

/**
 * Stand-in for DanmakuFlameMaster's BaseDanmakuParser: reads danmaku items from a loaded
 * stream, sized for the displayer it is given.
 */
public abstract class BaseDanmakuParser {

    protected InputStream mDataSource;
    protected IDisplayer mDisp;

    /** Sets the stream to read; parse() reads and closes it. */
    public BaseDanmakuParser load(InputStream source) {
        mDataSource = source;
        return this;
    }

    public BaseDanmakuParser setDisplayer(IDisplayer disp) {
        mDisp = disp;
        return this;
    }

    public IDisplayer getDisplayer() {
        return mDisp;
    }

    /**
     * The items of the loaded stream, in document order. The stream is read on the first call;
     * later calls return the same list. Empty if nothing was loaded.
     */
    public abstract List<BaseDanmaku> parse();
}
