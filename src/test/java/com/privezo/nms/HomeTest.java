/*
 * Checks the home feed built from the backend's column and nearby-shop answers: row types, texts,
 * what each click opens, column paging, the banner and whole-feed refresh and load-more.
 * `server.answerNext` replaces a single answer before a screen starts, which lets a test serve
 * edited store data or failures. `types` renders the feed's view types as one string, `cell`
 * reaches a cell inside a column's horizontal grid, and `assertOpens` checks the next started
 * intent's target and int extra.
 */
package com.privezo.nms;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.privezo.nms.entity.resbean.MediaBean;
import com.privezo.nms.ui.activity.MainActivity;
import com.privezo.nms.ui.activity.MediaActivity;
import com.privezo.nms.ui.activity.ShopActivity;
import com.privezo.nms.ui.activity.WebActivity;
import com.privezo.nms.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home feed of the located city, its clicks, a column's next page, refresh and load-more. */
public class HomeTest extends AppTest {

    @Test
    public void feedShowsBannerColumnsAndNearestShopsAndOpensThem() {
        // Builds city 330100's column list from the store and removes `distance` from item 5 of
        // the first column. It is served as the next column answer, so that cell must show an
        // empty distance.
        JsonArray columns = server.store().columns("1", null, "330100", "30.2741", "120.1551", 6);
        columns.get(0).getAsJsonObject().getAsJsonObject("items").getAsJsonArray("list").get(5).getAsJsonObject().remove("distance");
        server.answerNext("/new-qms/column/list", 200, "{\"code\":200,\"data\":" + columns + "}");
        MainActivity main = start(MainActivity.class);
        RecyclerView feed = feed(main, 10);
        // Row 0 is the banner, rows 1–3 the three columns and rows 4–9 the shop rows, which is how
        // the lines below read them.
        assertEquals("[1, 2, 2, 2, 6, 6, 6, 6, 6, 6]", types(feed));
        RecyclerView grid = row(feed, 1).findViewById(R.id.rl_gride);
        grid.setItemViewCacheSize(0);
        grid.scrollBy(1000, 0);
        assertEquals("", text(row(grid, 5), R.id.tv_distance));
        assertEquals("精选餐厅 人气美食 美食攻略", text(row(feed, 1), R.id.tv_labelName) + " "
                + text(row(feed, 2), R.id.tv_labelName) + " " + text(row(feed, 3), R.id.tv_labelName));
        View nearest = row(feed, 4);
        assertEquals("离我最近 外婆家 ￥23.25 656m", text(nearest, R.id.tv_labelName) + " " + text(nearest, R.id.tv_shopName)
                + " " + text(nearest, R.id.tv_avg) + " " + text(nearest, R.id.tv_distance));
        // Only the first shop row shows its section header; the following shop row hides it.
        assertTrue(nearest.findViewById(R.id.ll_section).isShown());
        assertEquals(View.GONE, row(feed, 5).findViewById(R.id.ll_section).getVisibility());
        assertEquals("新白鹿餐厅", text(row(feed, 5), R.id.tv_shopName));

        // Each click is checked at once by `assertOpens` reading the intent it started, so every
        // click must be followed by its own check.
        click(row(feed, 4));
        assertOpens(main, ShopActivity.class, "relId", 3);
        click(cell(row(feed, 1), 0));
        assertOpens(main, ShopActivity.class, "relId", 1);
        click(cell(row(feed, 2), 1));
        assertOpens(main, ShopActivity.class, "relId", 2);
        View videoCell = cell(row(feed, 3), 0);
        assertEquals("三分钟学会做片儿川 03:05 0 860", text(videoCell, R.id.tv_title) + " " + text(videoCell, R.id.tv_timer)
                + " " + text(videoCell, R.id.tv_praise) + " " + text(videoCell, R.id.tv_watch));
        click(videoCell);
        Intent video = next(main);
        assertEquals(MediaActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(2, ((MediaBean.DataBean.ListBean) video.getSerializableExtra("listBean")).getId());
        // The banner's first child holds the pages. Tapping page 0 opens the web screen at the
        // server's banner1 page, and after 3 s of looper time the pager has moved to item 1.
        ViewGroup pages = (ViewGroup) ((ViewGroup) row(feed, 0).findViewById(R.id.banner)).getChildAt(0);
        click(pages.getChildAt(0));
        Intent web = next(main);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/page/banner1.html", web.getStringExtra("url"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, ((ViewPager) pages).getCurrentItem());
    }

    /**
     * The column's refresh pages through its items, 4 cells then 2, then back to the first 4. A
     * refused refresh shows the backend's `msg` as a toast and keeps the cells.
     */
    @Test
    public void columnRefreshShowsItsNextPageThenTheFirstAgain() {
        RecyclerView feed = feed(start(MainActivity.class), 10);
        RecyclerView grid = row(feed, 1).findViewById(R.id.rl_gride);
        assertEquals(4, grid.getAdapter().getItemCount());
        click(row(feed, 1).findViewById(R.id.tv_refresh));
        await(() -> ((RecyclerView) row(feed, 1).findViewById(R.id.rl_gride)).getAdapter().getItemCount() == 2);
        assertEquals("绿茶餐厅", text(cell(row(feed, 1), 0), R.id.tv_shopName));
        click(row(feed, 1).findViewById(R.id.tv_refresh));
        await(() -> ((RecyclerView) row(feed, 1).findViewById(R.id.rl_gride)).getAdapter().getItemCount() == 4);
        assertEquals("西湖楼外楼", text(cell(row(feed, 1), 0), R.id.tv_shopName));
        server.answerNext("/new-qms/column/refresh", 200, "{\"code\":500,\"msg\":\"刷新失败\"}");
        click(row(feed, 1).findViewById(R.id.tv_refresh));
        await(() -> "刷新失败".equals(toast()));
        assertEquals("西湖楼外楼", text(cell(row(feed, 1), 0), R.id.tv_shopName));
    }

    /**
     * A failed column answer plus an empty shop answer leave only the banner row.
     */
    @Test
    public void feedWithoutColumnsOrShopsStillShowsTheBanner() {
        server.answerNext("/new-qms/column/list", 200, "{\"code\":500,\"data\":null}");
        server.answerNext("/new-qms/shop/closerShops", 200, "{\"code\":200,\"data\":{}}");
        RecyclerView feed = feed(start(MainActivity.class), 1);
        await(() -> "[1]".equals(types(feed)));
    }

    @Test
    public void refreshReloadsTheStoredCityAndLoadMoreAppendsUntilTheLastPage() {
        MainActivity main = start(MainActivity.class);
        feed(main, 10);
        // The city stored before the refresh is used by the reload: 20 rows, the first now a shop
        // row. Load-more appends one row to reach 21, later loads add none, and a refresh returns
        // to 20.
        SpUtils.setParam(main, "cityId", "310100");
        SmartRefreshLayout layout = main.findViewById(R.id.refreshLayout);
        assertTrue(layout.autoRefresh());
        RecyclerView feed = feed(main, 20);
        assertEquals(20, feed.getAdapter().getItemCount());
        assertEquals(6, feed.getAdapter().getItemViewType(0));
        assertEquals("离我最近 南翔馒头店", text(row(feed, 0), R.id.tv_labelName) + " " + text(row(feed, 0), R.id.tv_shopName));
        assertTrue(layout.autoLoadMore());
        await(() -> feed.getAdapter().getItemCount() == 21);
        assertEquals("丰裕生煎", text(row(feed, 20), R.id.tv_shopName));
        await(layout::autoLoadMore);
        await(layout::autoLoadMore);
        assertEquals(21, feed.getAdapter().getItemCount());
        await(layout::autoRefresh);
        await(() -> feed.getAdapter().getItemCount() == 20);
    }

    /**
     * For view types 1, 2, 2 this yields "[1, 2, 2]".
     */
    private static String types(RecyclerView list) {
        StringBuilder out = new StringBuilder("[");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.append(i == 0 ? "" : ", ").append(list.getAdapter().getItemViewType(i));
        }
        return out.append("]").toString();
    }

    private static View cell(View column, int position) {
        return row(column.findViewById(R.id.rl_gride), position);
    }

    /**
     * -1 is the default, so a missing extra fails the check unless -1 is the expected value.
     */
    private static void assertOpens(MainActivity main, Class<?> screen, String extra, int value) {
        Intent intent = next(main);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getIntExtra(extra, -1));
    }
}
