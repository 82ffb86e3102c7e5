/*
 * Drives the find tab and its detail screens against the fake backend in `server`, and checks both
 * what each screen shows and what `server.store()` records afterwards. Tests seed or change the
 * store directly before a screen loads, so the loaded values reflect those changes. `openFromGrid`
 * clicks a grid entry and hands back the intent that click started. `media` and `comments` read
 * counters and comments straight from the store, so assertions can compare the screen with the
 * backend. Tests whose flows post as a user call `login` first.
 */
package com.privezo.nms;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.privezo.nms.entity.resbean.ShopCommentBean;
import com.privezo.nms.entity.resbean.SkeletonBean;
import com.privezo.nms.entity.resbean.StaggerItem;
import com.privezo.nms.ui.activity.FindDetailActivity;
import com.privezo.nms.ui.activity.MainActivity;
import com.privezo.nms.ui.activity.MediaActivity;
import com.privezo.nms.ui.activity.ShopActivity;
import com.privezo.nms.ui.activity.WebActivity;
import com.privezo.nms.ui.adapter.HomeListAdapter;
import com.privezo.nms.ui.adapter.StaggeredGridAdapter;
import com.privezo.nms.utils.FileUtil;
import com.privezo.nms.weidgets.DanmakuVideoPlayer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The find grid, article, video with danmaku and link, and the home list's and shop's column videos. */
public class FindTest extends AppTest {

    /**
     * Opens the record tab, waits for the grid's seven entries, clicks every row whose item id
     * equals `mediaId`, then returns the next started intent. If no row matches, nothing is
     * clicked.
     */
    private static Intent openFromGrid(int mediaId) {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.record_tab));
        RecyclerView grid = main.findViewById(R.id.rv_content);
        // The grid fills asynchronously, so `getData` is read only after all seven entries are
        // present; reading it earlier could miss the wanted id.
        await(() -> grid.getAdapter().getItemCount() == 7);
        List<StaggerItem> items = ((StaggeredGridAdapter) grid.getAdapter()).getData();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getT().getId() == mediaId) {
                click(row(grid, i));
            }
        }
        return next(main);
    }

    /**
     * Scans one page of up to 100 media in the store and returns the object with this id, or null
     * if none has it. Tests use it to read counters such as `readNum` without going through a
     * screen.
     */
    private static JsonObject media(int id) {
        for (JsonElement e : server.store().mediaList(0, 1, 100).getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Counts the top-level comments the store holds for this resource type and id, reading a
     * single page of up to 100.
     */
    private static int comments(int resType, int resId) {
        return server.store().commentsOfRes(resType, resId, -1, 1, 100).getAsJsonArray("list").size();
    }

    /**
     * Only the first and second grid rows are opened here; row 1 carries media 6, whose `content`
     * becomes the web screen's `url` extra.
     */
    @Test
    public void gridShowsEachKindPagesAndRefreshes() {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.record_tab));
        RecyclerView grid = main.findViewById(R.id.rv_content);
        SmartRefreshLayout srl = main.findViewById(R.id.srl_content);
        await(() -> grid.getAdapter().getItemCount() == 7);
        assertEquals(9, grid.getAdapter().getItemViewType(0));
        assertEquals(10, grid.getAdapter().getItemViewType(1));
        assertEquals(4, grid.getAdapter().getItemViewType(2));
        assertEquals("冬天就该吃火锅", ((TextView) row(grid, 0).findViewById(R.id.tv_title)).getText().toString());
        // The count stays at seven after both a load-more and a refresh, so with this data neither
        // appends rows nor drops any.
        assertTrue(srl.autoLoadMore());
        await(() -> srl.autoLoadMore());
        assertEquals(7, grid.getAdapter().getItemCount());
        await(() -> srl.autoRefresh());
        await(() -> !srl.isRefreshing());
        assertEquals(7, grid.getAdapter().getItemCount());

        click(row(grid, 1));
        Intent web = next(main);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(media(6).get("content").getAsString(), web.getStringExtra("url"));
        WebActivity page = start(WebActivity.class, web);
        assertEquals(web.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadedUrl());
        // Besides loading the passed URL, the page's web view must be set never to allow mixed
        // content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) page.findViewById(R.id.wv_content)).getSettings().getMixedContentMode());
        assertEquals("街头小吃掠影", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * Seeds the store, opens article 1 from the grid, then checks the read counter, the like
     * count, comment paging, liking, posting, replying and a failed comment list.
     */
    @Test
    public void articleCountsReadShowsLikesAndTakesCommentsAndReplies() {
        login("13800000000");
        // User "2" adds ten comments to resource 3/1, and `newest` keeps the last id. User "1"
        // then likes that comment and comment 3, both under type 10, so their `isLike` flags show
        // up later.
        int newest = 0;
        for (int i = 1; i <= 10; i++) {
            newest = server.store().addComment("2", 3, 1, 0, "评论" + i, 0).get("id").getAsInt();
        }
        server.store().toggleLike("1", 10, newest);
        server.store().toggleLike("1", 10, 3);
        Intent intent = openFromGrid(1);
        // This like from another user lands after the intent is built but before the detail screen
        // loads, so it is part of the count the screen shows. The icon stays the default one
        // because user 1 has not liked the article.
        server.store().toggleLike(server.userId("13700000000") + "", 3, 1);
        assertEquals(FindDetailActivity.class.getName(), intent.getComponent().getClassName());
        FindDetailActivity detail = start(FindDetailActivity.class, intent);
        ExpandableListView list = detail.findViewById(R.id.detail_page_lv_comment);
        // The first page holds ten groups. The eleventh only comes with load-more, and its
        // `isLike` of 1 comes from a like user 1 seeded above.
        await(() -> list.getExpandableListAdapter().getGroupCount() == 10);
        // The store's `readNum` reaching 1281 shows that opening the article recorded one read at
        // the backend.
        await(() -> media(1).get("readNum").getAsInt() == 1281);
        assertEquals("杭州必吃的十道名菜", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        await(() -> "2".equals(((TextView) detail.findViewById(R.id.tv_praise)).getText().toString()));
        ImageView praise = detail.findViewById(R.id.iv_praise);
        assertEquals(R.mipmap.icon_praisel_default, shadowOf(praise.getDrawable()).getCreatedFromResId());

        ((SmartRefreshLayout) detail.findViewById(R.id.srl_content)).autoLoadMore();
        await(() -> list.getExpandableListAdapter().getGroupCount() == 11);
        assertEquals(1, ((ShopCommentBean.DataBean.ListBeanX) list.getExpandableListAdapter().getGroup(10)).getIsLike());

        // Tapping praise swaps the icon to the clicked one, records user 1 as a liker of 3/1 and
        // raises the stored count to 3.
        click(praise);
        await(() -> shadowOf(praise.getDrawable()).getCreatedFromResId() == R.mipmap.icon_praise_click);
        assertTrue(server.store().isLiked(1, 3, 1));
        assertEquals(3, server.store().likeCount(3, 1));

        EditText edit = detail.findViewById(R.id.edt_content);
        // Sending with an empty box posts nothing: the store still holds 11 comments.
        click(detail.findViewById(R.id.tv_edit));
        click(detail.findViewById(R.id.tv_send));
        assertEquals(11, comments(3, 1));
        edit.setText("写得真好");
        detail.findViewById(R.id.tv_send).performClick();
        // The list is laid out anew between the post's answer, which empties it, and the reload's.
        for (long end = System.currentTimeMillis() + 15000; list.getExpandableListAdapter().getGroupCount() > 0
                && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Lays the list out with its height one pixel larger, after the loop above has emptied it.
        list.layout(0, 0, list.getWidth(), list.getHeight() + 1);
        // The reload is newest first: the new comment is group 0 and shifts the earlier `newest`,
        // which user 1 liked, to group 1, hence `isLike` 1 there.
        await(() -> comments(3, 1) == 12 && list.getExpandableListAdapter().getGroupCount() == 10);
        assertEquals(1, ((ShopCommentBean.DataBean.ListBeanX) list.getExpandableListAdapter().getGroup(1)).getIsLike());
        View first = list.getExpandableListAdapter().getGroupView(0, true, null, list);
        assertEquals("写得真好", ((TextView) first.findViewById(R.id.comment_item_content)).getText().toString());

        // Tapping a comment turns the box into a reply to its author. The sent text becomes the
        // only child of group 0, and the store's `childComments` of the newest comment confirms
        // it.
        click(first);
        assertEquals("回复：小鲜", edit.getHint().toString());
        edit.setText("谢谢");
        click(detail.findViewById(R.id.tv_send));
        await(() -> list.getExpandableListAdapter().getGroupCount() == 10
                && list.getExpandableListAdapter().getChildrenCount(0) == 1);
        JsonObject reply = server.store().commentsOfRes(3, 1, -1, 1, 1).getAsJsonArray("list").get(0).getAsJsonObject()
                .getAsJsonObject("childComments").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("谢谢", reply.get("content").getAsString());

        // One failing comment-list answer: the new screen still shows the like count 3, and
        // load-more is started on it.
        server.answerNext("/new-qms/comment/listOfRes", 500, "");
        FindDetailActivity failed = start(FindDetailActivity.class, intent);
        await(() -> "3".equals(text(failed, R.id.tv_praise)));
        ((SmartRefreshLayout) failed.findViewById(R.id.srl_content)).autoLoadMore();
    }

    /**
     * Login comes first so the danmaku comment and the like are posted as user 1.
     */
    @Test
    public void videoPlaysShowsCommentsAsDanmakuSendsOneAndLikes() throws Exception {
        login("13800000000");
        Intent intent = openFromGrid(2);
        assertEquals(MediaActivity.class.getName(), intent.getComponent().getClassName());
        MediaActivity media = start(MediaActivity.class, intent);
        DanmakuVideoPlayer player = media.findViewById(R.id.dmk_video);
        File file = new File(FileUtil.SDPATH, "comment4.xml");
        // Waits for both the comment file the screen writes under `FileUtil.SDPATH` and the
        // store's `readNum` reaching 861; the file must contain the seeded comment text.
        await(() -> file.isFile() && media(2).get("readNum").getAsInt() == 861);
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("学会了！"));
        assertEquals("三分钟学会做片儿川", ((TextView) media.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(player.isInPlayingState());

        // Advances the main looper by 12.5 s so the danmaku view reaches the seeded comment. The
        // comment sent afterwards is stored with `commentSecond` 12, the whole seconds of that
        // advance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(12500));
        List<BaseDanmaku> shown = player.getmDanmakuView().getCurrentVisibleDanmakus();
        assertEquals("学会了！", shown.get(0).text.toString());

        // An empty box is refused with a toast, and the send count below shows nothing was posted.
        click(media.findViewById(R.id.tv_send));
        assertEquals("请输入内容", toast());
        ((EditText) media.findViewById(R.id.edt_danmu)).setText("好看");
        click(media.findViewById(R.id.tv_send));
        await(() -> comments(4, 2) == 2);
        JsonObject sent = server.store().commentsOfRes(4, 2, -1, 1, 10).getAsJsonArray("list").get(1).getAsJsonObject();
        assertEquals("好看", sent.get("content").getAsString());
        assertEquals(12, sent.get("commentSecond").getAsInt());

        // Keeps the last `LinearLayout` child of the player. Its child 0 is the like button and
        // its child 1 the count text.
        LinearLayout buttons = null;
        for (int i = 0; i < player.getChildCount(); i++) {
            if (player.getChildAt(i) instanceof LinearLayout) {
                buttons = (LinearLayout) player.getChildAt(i);
            }
        }
        TextView count = (TextView) buttons.getChildAt(1);
        click(buttons.getChildAt(0));
        await(() -> "1".equals(count.getText().toString()));
        // The video's like is stored under resource type 3 with id 2, the same type the article's
        // like used.
        assertTrue(server.store().isLiked(1, 3, 2));
    }

    /**
     * The home list and the shop page both use `HomeListAdapter`, so one helper checks that a
     * column on each screen opens the same video.
     */
    @Test
    public void homeListAndShopColumnsOpenTheirVideo() {
        MainActivity main = start(MainActivity.class);
        opensColumnItems(main, main.findViewById(R.id.recyclerview), "美食攻略");
        Intent shop = new Intent(main, ShopActivity.class).putExtra("relId", 1);
        ShopActivity page = start(ShopActivity.class, shop);
        opensColumnItems(page, page.findViewById(R.id.recyclerview), "相关文章");
    }

    /**
     * Walks from position 0 to the first entry whose data is a `SkeletonBean.DataBean` with this
     * title. The walk has no bound, so a title that is never found ends when `get` runs past the
     * list. It then clicks the first cell of that row's inner grid and starts the screen it opens.
     */
    private static void opensColumnItems(Activity from, RecyclerView list, String title) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        HomeListAdapter adapter = (HomeListAdapter) list.getAdapter();
        int position = 0;
        while (!(adapter.getData().get(position).getT() instanceof SkeletonBean.DataBean)
                || !title.equals(adapter.getData().get(position).getTitle())) {
            position++;
        }
        click(row((RecyclerView) row(list, position).findViewById(R.id.rl_gride), 0));
        MediaActivity video = start(MediaActivity.class, next(from));
        assertEquals("三分钟学会做片儿川", ((TextView) video.findViewById(R.id.tv_title)).getText().toString());
    }
}
