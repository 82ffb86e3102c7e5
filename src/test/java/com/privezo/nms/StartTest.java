/*
 * Starts MainActivity under native graphics, so drawing yields real pixels. It checks the four
 * tabs, the location saved to preferences and the home feed, then renders the screen to
 * target/start.png. It also checks that the settings tab sends a guest to login and that back must
 * be pressed twice to leave.
 */
package com.privezo.nms;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.privezo.nms.ui.activity.LoginActivity;
import com.privezo.nms.ui.activity.MainActivity;
import com.privezo.nms.utils.SpUtils;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** README's start command: the app opens on its main screen; a PNG goes to target/. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void opensOnFourTabsWithLocationAndHomeFeed() throws Exception {
        final MainActivity main = start(MainActivity.class);
        for (int id : new int[]{R.id.today_tab, R.id.record_tab, R.id.contact_tab, R.id.settings_tab}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        // The location is saved later than the start, so the city is awaited before the other keys
        // are read.
        await(() -> "杭州市".equals(SpUtils.getParam(main, "city", "")));
        assertEquals("330100", SpUtils.getParam(main, "cityId", ""));
        assertEquals("30.2741", SpUtils.getParam(main, "latitude", ""));
        final RecyclerView feed = main.findViewById(R.id.recyclerview);
        // Waits until the feed has an adapter holding more than two items before taking the
        // screenshot.
        await(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 2);
        save(main.getWindow().getDecorView(), new File("target/start.png"));

        main.findViewById(R.id.settings_tab).performClick();
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());

        // The first back press only shows the exit toast; the second finishes the activity.
        main.onBackPressed();
        assertEquals("再次点击退出程序", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private static void save(View root, File png) throws Exception {
        // Exact measure specs fix the render at 1080×1920, whatever the emulated screen size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws. PNG is lossless, so
        // the quality value of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
