package master.flame.danmaku.danmaku.parser.android;

import android.graphics.Color;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.DanmakuFactory;

/**
 * Stand-in for DanmakuFlameMaster's BiliDanmukuParser: reads Bilibili-style danmaku XML,
 * {@code <i><d p="time,type,size,color,...">text</d>...</i>}, time in seconds (decimals
 * allowed), color as a decimal RGB number. Each {@code d} becomes an item at time*1000 ms with
 * textSize = size × (density − 0.6) and an opaque color; bad entries are skipped, and an XML error
 * ends the reading with the items read so far.
 */
public class BiliDanmukuParser extends BaseDanmakuParser {

    private static final String TAG = "BiliDanmukuParser";

    private final DanmakuFactory factory = new DanmakuFactory();
    private List<BaseDanmaku> danmakus;

    @Override
    public synchronized List<BaseDanmaku> parse() {
        if (danmakus != null) {
            return danmakus;
        }
        danmakus = new ArrayList<>();
        if (mDataSource == null) {
            return danmakus;
        }
        float density = mDisp.getDensity();
        try {
            XmlPullParser xml = Xml.newPullParser();
            xml.setInput(mDataSource, "UTF-8");
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event != XmlPullParser.START_TAG || !"d".equals(xml.getName())) {
                    continue;
                }
                String p = xml.getAttributeValue(null, "p");
                String text = xml.nextText();
                BaseDanmaku item = toDanmaku(p, text, density);
                if (item != null) {
                    danmakus.add(item);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "danmaku XML read stopped: " + e);
        } finally {
            try {
                mDataSource.close();
            } catch (IOException ignored) {
                // nothing more to read anyway
            }
        }
        return danmakus;
    }

    private BaseDanmaku toDanmaku(String p, String text, float density) {
        if (p == null) {
            return null;
        }
        String[] values = p.split(",");
        if (values.length < 4) {
            return null;
        }
        try {
            long time = (long) (Float.parseFloat(values[0].trim()) * 1000);
            int type = Integer.parseInt(values[1].trim());
            float size = Float.parseFloat(values[2].trim());
            int color = (int) (Long.parseLong(values[3].trim()) | 0xFF000000L);
            BaseDanmaku item = factory.createDanmaku(type);
            item.setTime(time);
            item.text = text;
            item.textSize = size * (density - 0.6f);
            item.textColor = color;
            item.textShadowColor = color == Color.BLACK ? Color.WHITE : Color.BLACK;
            return item;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
