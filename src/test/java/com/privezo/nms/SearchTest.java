/*
 * Exercises SearchActivity opened from the home feed, with the city preference set to 310100
 * before searching. The first test covers the empty-keyword check, a canned first page served
 * through answerNext, the image fallback, load-more with a failing request, and an empty result.
 * The second covers the search history that is stored as labels and shown as label views. Both
 * count stored labels through App's DAO session, which keeps them across screens.
 */
package com.privezo.nms;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.privezo.nms.ui.activity.MainActivity;
import com.privezo.nms.ui.activity.SearchActivity;
import com.privezo.nms.ui.activity.ShopActivity;
import com.privezo.nms.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shops by keyword in the stored city with paging, the history table shown as labels, a result opens its shop. */
public class SearchTest extends AppTest {

    @Test
    public void searchPagesShowsNoneAndRefusesAnEmptyKeyword() {
        SearchActivity search = openSearch();
        RecyclerView results = search.findViewById(R.id.rv_content);
        click(search.findViewById(R.id.tv_search));
        assertEquals("请输入关键字", toast());
        // An empty keyword is rejected before any request, and nothing is added to the history.
        assertEquals(0, App.getmDaoSession().getSearchLabelBeanDao().count());

        JsonObject page = server.store().searchShops("上海", "310100", "30.2741", "120.1551", 1, 10);
        // The tenth shop loses its picture URL, so its row must fall back to the default image.
        page.getAsJsonArray("list").get(9).getAsJsonObject().remove("indexPicUrl");
        // Serves this page once to the next search request, wrapped in the code-200 envelope the
        // app parses.
        server.answerNext("/new-qms/shop/search", 200, "{\"code\":200,\"data\":" + page + "}");
        search(search, "上海");
        await(() -> results.getAdapter().getItemCount() == 10);
        assertEquals("南翔馒头店", text(row(results, 0), R.id.tv_name));
        ImageView logo = row(results, 0).findViewById(R.id.iv_pic);
        // A drawable with resource id -1 was not made from a resource, so the first logo came from
        // its URL.
        await(() -> logo.getDrawable() != null && shadowOf(logo.getDrawable()).getCreatedFromResId() == -1);
        // Scrolling binds row 9, the one without a picture URL.
        results.scrollBy(0, 10000);
        assertEquals(R.mipmap.default_pic, shadowOf(((ImageView) row(results, 9).findViewById(R.id.iv_pic)).getDrawable()).getCreatedFromResId());
        SmartRefreshLayout layout = search.findViewById(R.id.srl_content);
        ((TextView) search.findViewById(R.id.edt_search)).setText("火锅");
        assertTrue(layout.autoLoadMore());
        await(() -> results.getAdapter().getItemCount() == 20);
        // The next request fails: the first load started here meets the 500, and the next one gets
        // the last page of one shop, 21 in all.
        server.answerNext("/new-qms/shop/search", 500, "");
        await(layout::autoLoadMore);
        await(layout::autoLoadMore);
        await(() -> results.getAdapter().getItemCount() == 21);
        // Further loads add nothing once the last page has been reached.
        await(layout::autoLoadMore);
        await(layout::autoLoadMore);
        assertEquals(21, results.getAdapter().getItemCount());
        click(row(results, 20));
        Intent shop = next(search);
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        // The 21st shop opens ShopActivity with relId 29.
        assertEquals(29, shop.getIntExtra("relId", -1));

        search(search, "火锅");
        await(() -> results.getAdapter().getItemViewType(0) == BaseQuickAdapter.EMPTY_VIEW);
        ViewGroup empty = (ViewGroup) ((ViewGroup) row(results, 0)).getChildAt(0);
        assertEquals("没有找到相关店铺", ((TextView) empty.getChildAt(0)).getText().toString());
        // The history holds 上海 and 火锅; the rejected empty keyword added nothing.
        assertEquals(2, App.getmDaoSession().getSearchLabelBeanDao().count());
    }

    @Test
    public void historyShowsNewestFirstAndALabelSearchesAgain() {
        SearchActivity search = openSearch();
        search(search, "生煎");
        search(search, "火锅");
        search(search, "生煎");
        // Repeating 生煎 moves it to the front instead of adding a second entry.
        assertEquals("生煎 火锅", labels(search));
        search.finish();

        SearchActivity again = start(SearchActivity.class);
        assertEquals("生煎 火锅", labels(again));
        // The hint shows the newest history entry.
        assertEquals("生煎", ((TextView) again.findViewById(R.id.edt_search)).getHint().toString());
        // Tapping a label runs its search again without adding a third history entry.
        click(((ViewGroup) again.findViewById(R.id.lv_content)).getChildAt(0));
        RecyclerView results = again.findViewById(R.id.rv_content);
        await(() -> results.getAdapter().getItemCount() == 2 && "小杨生煎".equals(text(row(results, 0), R.id.tv_name)));
        assertEquals(2, App.getmDaoSession().getSearchLabelBeanDao().count());
    }

    /** The home screen's search entry, with 上海 as the stored city. */
    private static SearchActivity openSearch() {
        MainActivity main = start(MainActivity.class);
        RecyclerView feed = feed(main, 10);
        // Stored after the main screen has located itself, so the search uses 310100 rather than
        // the located city.
        SpUtils.setParam(main, "cityId", "310100");
        click(row(feed, 0).findViewById(R.id.tv_refresh));
        Intent intent = next(main);
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        return start(SearchActivity.class, intent);
    }

    private static void search(SearchActivity search, String keyword) {
        ((TextView) search.findViewById(R.id.edt_search)).setText(keyword);
        click(search.findViewById(R.id.tv_search));
    }

    private static String labels(SearchActivity search) {
        ViewGroup labels = search.findViewById(R.id.lv_content);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < labels.getChildCount(); i++) {
            // Joins the label texts with single spaces, the format the history assertions compare
            // against.
            out.append(i == 0 ? "" : " ").append(((TextView) labels.getChildAt(i)).getText());
        }
        return out.toString();
    }
}
