/*
 * Drives ShopActivity for several shop ids seeded in the test backend: shop 1 has one comment with
 * one reply, shop 2 starts without comments, 5 is closed and 999 does not exist. Helpers open a
 * shop by relId, fetch the comment adapter behind the ExpandableListView, and type then send a
 * comment or reply. Likes are checked in the backend store with isLiked, whose second argument is
 * 1 for the shop and 10 for a comment in these calls. As a guest, each action tried leads to the
 * login screen.
 */
package com.privezo.nms;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.privezo.nms.entity.resbean.ShopCommentBean;
import com.privezo.nms.ui.activity.LoginActivity;
import com.privezo.nms.ui.activity.ShopActivity;
import com.privezo.nms.ui.adapter.CommentExpandAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop screen with its detail, call, like, columns, comments, replies and paging. */
public class ShopTest extends AppTest {

    private static ShopActivity open(int relId) {
        return start(ShopActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("relId", relId));
    }

    private static CommentExpandAdapter comments(ShopActivity shop) {
        return (CommentExpandAdapter) ((ExpandableListView) shop.findViewById(R.id.detail_page_lv_comment)).getExpandableListAdapter();
    }

    private static void send(ShopActivity shop, String content) {
        ((EditText) shop.findViewById(R.id.edt_content)).setText(content);
        click(shop.findViewById(R.id.iv_send));
    }

    @Test
    public void showsShopAndTheUserCallsLikesCommentsReplies() {
        login("13800000000");
        final ShopActivity shop = open(1);
        await(() -> "西湖楼外楼".equals(text(shop.findViewById(R.id.rl_title), R.id.tv_title)));
        View root = shop.getWindow().getDecorView();
        assertEquals("杭州市西湖区孤山路30号", text(root, R.id.tv_address));
        assertEquals("营业时间:10:00-21:30", text(root, R.id.tv_Business_Hours));
        final RecyclerView columns = shop.findViewById(R.id.recyclerview);
        await(() -> columns.getAdapter().getItemCount() == 2);
        final CommentExpandAdapter comments = comments(shop);
        await(() -> comments.getGroupCount() == 1);
        // Shop 1's one comment has one reply.
        assertEquals(1, comments.getChildrenCount(0));

        click(shop.findViewById(R.id.iv_call));
        Intent dial = next(shop);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The call button opens the dialer with the shop's number; it does not place the call.
        assertEquals("tel:0571-00000001", dial.getDataString());

        click(shop.findViewById(R.id.iv_praise));
        // The praised icon shows the backend has answered before the store is checked.
        await(() -> shadowOf(((ImageView) shop.findViewById(R.id.iv_praise)).getDrawable()).getCreatedFromResId() == R.mipmap.icon_praise_click);
        assertTrue(server.store().isLiked(1, 1, 1));
        click(shop.findViewById(R.id.iv_praise));
        // A second tap takes the like back.
        await(() -> !server.store().isLiked(1, 1, 1));

        click(shop.findViewById(R.id.tv_edit));
        // An empty comment is refused with a toast before any request.
        send(shop, "");
        assertEquals("请输入评价内容", toast());
        send(shop, "鱼很新鲜");
        // The new comment becomes group 0, pushing the seeded one to group 1.
        await(() -> comments.getGroupCount() == 2);
        View mine = comments.getGroupView(0, true, null, null);
        assertEquals("鱼很新鲜", text(mine, R.id.comment_item_content));

        click(comments.getGroupView(1, true, null, null));
        // Tapping a comment turns the next send into a reply to its author, named in the hint.
        assertEquals("回复：吃货阿杰", ((EditText) shop.findViewById(R.id.edt_content)).getHint().toString());
        send(shop, "谢谢推荐");
        await(() -> comments.getGroupCount() == 2 && comments.getChildrenCount(1) == 2);
        // The reply goes after the seeded one, as child 1.
        assertEquals("谢谢推荐", text(comments.getChildView(1, 1, true, null, null), R.id.reply_item_content));

        click(mine.findViewById(R.id.comment_item_like));
        // The store's first page of ten for shop 1 starts with the newest comment, the one just
        // sent.
        final int id = server.store().commentsOfRes(1, 1, 1, 1, 10).getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsInt();
        await(() -> server.store().isLiked(1, 10, id));
        // The like count on the comment's view goes from 0 to 1.
        assertEquals("1", text(mine, R.id.comment_item_like));
    }

    @Test
    public void commentsPageWithTheUsersLikes() {
        login("13800000000");
        for (int i = 0; i < 11; i++) {
            server.store().addComment("2", 1, 2, 0, "第" + i + "条", 0);
        }
        // User 1 likes the only comment on the store's second page of ten, the oldest, 第0条.
        server.store().toggleLike("1", 10, server.store().commentsOfRes(1, 2, 1, 2, 10).getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsInt());
        ShopActivity shop = open(2);
        final CommentExpandAdapter comments = comments(shop);
        await(() -> comments.getGroupCount() == 10);
        assertTrue(((SmartRefreshLayout) shop.findViewById(R.id.srl_content)).autoLoadMore());
        await(() -> comments.getGroupCount() >= 11);
        assertEquals(11, comments.getGroupCount());
        // Newest comes first, so the last group is the oldest comment, and it carries the user's
        // like.
        ShopCommentBean.DataBean.ListBeanX last = (ShopCommentBean.DataBean.ListBeanX) comments.getGroup(10);
        assertEquals("第0条", last.getContent());
        assertEquals(1, last.getIsLike());

        // Shop 3 is liked and its comment request fails with 500. The like icon must still show,
        // and load-more must still start.
        server.store().toggleLike("1", 1, 3);
        server.answerNext("/new-qms/comment/listOfRes", 500, "");
        ShopActivity failed = open(3);
        await(() -> shadowOf(((ImageView) failed.findViewById(R.id.iv_praise)).getDrawable()).getCreatedFromResId() == R.mipmap.icon_praise_click);
        assertTrue(((SmartRefreshLayout) failed.findViewById(R.id.srl_content)).autoLoadMore());
    }

    @Test
    public void guestsAreSentToLoginClosedShopShowsDialogMissingShopTheEmptyView() {
        ShopActivity shop = open(1);
        final CommentExpandAdapter comments = comments(shop);
        await(() -> comments.getGroupCount() == 1);
        // The like, comment and meal buttons each send a guest to login.
        for (int id : new int[]{R.id.iv_praise, R.id.tv_edit, R.id.ll_meal}) {
            click(shop.findViewById(id));
            assertEquals(LoginActivity.class.getName(), next(shop).getComponent().getClassName());
        }
        View first = comments.getGroupView(0, true, null, null);
        // So do a comment's like, the comment itself and its reply.
        for (View view : new View[]{first.findViewById(R.id.comment_item_like), first, comments.getChildView(0, 0, true, null, null)}) {
            click(view);
            assertEquals(LoginActivity.class.getName(), next(shop).getComponent().getClassName());
        }
        // The guest's taps changed nothing: the like count stays 0 and the hint keeps its default.
        assertEquals("0", text(first, R.id.comment_item_like));
        assertEquals("写评论...", ((EditText) shop.findViewById(R.id.edt_content)).getHint().toString());

        final ShopActivity closed = open(5);
        // Once loaded, the closed shop 5 shows a dialog tagged "Shop".
        await(() -> closed.getSupportFragmentManager().findFragmentByTag("Shop") != null);
        assertTrue(((DialogFragment) closed.getSupportFragmentManager().findFragmentByTag("Shop")).getDialog().isShowing());

        final ShopActivity missing = open(999);
        // An unknown id shows the empty view and hides the content and the meal bar.
        await(() -> missing.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, missing.findViewById(R.id.srl_content).getVisibility());
        assertFalse(missing.findViewById(R.id.ll_meal).getVisibility() == View.VISIBLE);
    }
}
