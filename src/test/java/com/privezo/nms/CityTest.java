/*
 * Checks the city flow on the main screen and CityListActivity against AppTest's backend. The
 * floating section bar shows the located city, and its label starts the city list. The list's
 * letter index scrolls it, and a pick stores the city and reloads the home feed.
 */
package com.privezo.nms;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privezo.nms.ui.activity.CityListActivity;
import com.privezo.nms.ui.activity.MainActivity;
import com.privezo.nms.utils.SpUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The city label opens the city list; its index jumps to a letter; a pick reloads home for that city. */
public class CityTest extends AppTest {

    /**
     * The h160dp qualifier gives a short screen, so ten feed rows overflow it and the 50 px scroll
     * can happen. After it, the section bar must show the city from the nms.location setting.
     */
    @Test
    @Config(qualifiers = "h160dp")
    public void pickingACityFromTheIndexReloadsHomeForIt() {
        MainActivity main = start(MainActivity.class);
        RecyclerView feed = feed(main, 10);
        feed.scrollBy(0, 50);
        // The section bar is looked up among the refresh layout's siblings with child, which
        // checks direct children only.
        ViewGroup section = child((ViewGroup) main.findViewById(R.id.refreshLayout).getParent(), R.id.ll_section);
        TextView label = section.findViewById(R.id.tv_labelName);
        assertTrue(label.isShown());
        assertEquals("杭州市", label.getText().toString());
        click(label);
        Intent intent = next(main);
        assertEquals(CityListActivity.class.getName(), intent.getComponent().getClassName());

        CityListActivity cities = start(CityListActivity.class, intent);
        RecyclerView list = cities.findViewById(R.id.rv_content);
        await(() -> list.getAdapter().getItemCount() == 7);
        // Row 0 is the located city under its own header text; the other rows follow in the order
        // of their letters.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            rows.append(text(row(list, i), R.id.tv_letter)).append(text(row(list, i), R.id.tv_name)).append(' ');
        }
        assertEquals("定位城市杭州市 B北京市 G广州市 H杭州市 N南京市 S上海市 X西安市 ", rows.toString());
        ViewGroup index = cities.findViewById(R.id.ll_section);
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < index.getChildCount(); i++) {
            letters.append(((TextView) index.getChildAt(i)).getText()).append(' ');
        }
        assertEquals("定位 B G H N S X ", letters.toString());

        list.scrollToPosition(0);
        // Index child 5 is the letter S, and index children map one to one onto rows, so the click
        // must bring row 5 (上海市) to the top. await(() -> true) just idles the main looper once.
        click(index.getChildAt(5));
        await(() -> true);
        LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        assertEquals(5, manager.findFirstVisibleItemPosition());
        click(list.findViewHolderForAdapterPosition(5).itemView);
        // A pick stores the city name and id and closes the list. The still-open main screen then
        // reloads its feed and its label for the new city.
        assertTrue(cities.isFinishing());
        assertEquals("上海市", SpUtils.getParam(main, "city", ""));
        assertEquals("310100", SpUtils.getParam(main, "cityId", ""));
        await(() -> feed.getAdapter().getItemCount() == 20);
        assertEquals("南翔馒头店", text(row(feed, 0), R.id.tv_shopName));
        assertEquals("上海市", label.getText().toString());
    }

    /**
     * CityListActivity started on its own, with no main screen run first, must still fill all
     * seven rows.
     */
    @Test
    public void citiesShowBeforeAnyLocationIsStored() {
        RecyclerView list = start(CityListActivity.class).findViewById(R.id.rv_content);
        await(() -> list.getAdapter().getItemCount() == 7);
    }

    private static ViewGroup child(ViewGroup parent, int id) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).getId() == id) {
                return (ViewGroup) parent.getChildAt(i);
            }
        }
        // Fails the test when no direct child has the id.
        throw new AssertionError("no child " + id);
    }
}
