/*
 * Checks the mine tab's user and counters, the likes and comments lists, and the login gate on the
 * tab's entries. Counters are compared with changes made directly in the store between resumes, a
 * logout and a new login. `opens` clicks an entry and returns the class name of the activity it
 * started.
 */
package com.privezo.nms;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.privezo.nms.entity.resbean.MediaBean;
import com.privezo.nms.ui.activity.AccountSettingActivity;
import com.privezo.nms.ui.activity.CardListActivity;
import com.privezo.nms.ui.activity.CommentActivity;
import com.privezo.nms.ui.activity.FindDetailActivity;
import com.privezo.nms.ui.activity.LoginActivity;
import com.privezo.nms.ui.activity.MainActivity;
import com.privezo.nms.ui.activity.PraiseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The mine tab's user and counts, the likes and comments lists, and the login gate. */
public class MineTest extends AppTest {

    /**
     * Clicks the view and returns the class name of the next started activity.
     */
    private static String opens(MainActivity main, int id) {
        click(main.findViewById(id));
        return next(main).getComponent().getClassName();
    }

    @Test
    public void showsUserAndCountsAfterResumeLogoutAndLogin() {
        login("13800000000");
        // A controller keeps the same `MainActivity` alive, so it can be paused and resumed and,
        // at the end, destroyed.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main.findViewById(R.id.settings_tab));
        await(() -> "小鲜".equals(text(main, R.id.tv_nick)) && "2".equals(text(main, R.id.tv_comment)));
        assertEquals("13800000000", text(main, R.id.tv_phone));
        assertEquals("1", text(main, R.id.tv_praise));
        assertEquals("0", text(main, R.id.tv_card));
        assertEquals(CardListActivity.class.getName(), opens(main, R.id.ly_card));
        assertEquals(CommentActivity.class.getName(), opens(main, R.id.ly_comment));
        assertEquals(PraiseActivity.class.getName(), opens(main, R.id.ly_praise));

        // User "2" likes comment 3, and the resume alone brings the tab's praise count from 1 to
        // 2.
        server.store().toggleLike("2", 10, 3);
        controller.pause().resume();
        await(() -> "2".equals(text(main, R.id.tv_praise)));

        AccountSettingActivity settings = start(AccountSettingActivity.class);
        // Logout goes through the settings screen's confirm dialog. The tab then clears the
        // nickname and zeroes the counts, and each entry leads to login.
        click(settings.findViewById(R.id.tv_exit));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "".equals(text(main, R.id.tv_nick)) && "0".equals(text(main, R.id.tv_praise)));
        assertEquals("0", text(main, R.id.tv_comment));
        for (int id : new int[]{R.id.ly_card, R.id.ly_comment, R.id.ly_praise}) {
            assertEquals(LoginActivity.class.getName(), opens(main, id));
        }

        // Logging in on a fresh login screen refreshes the still-running main screen without a
        // resume.
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edt_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.edt_password)).setText("123456");
        click(login.findViewById(R.id.tv_ok));
        await(() -> "小鲜".equals(text(main, R.id.tv_nick)) && "2".equals(text(main, R.id.tv_praise)));
        assertEquals("2", text(main, R.id.tv_comment));
        controller.pause().stop().destroy();
    }

    @Test
    public void likesListWhoLikedMyCommentsWithPaging() {
        login("13800000000");
        // Ten comments by user 1, each liked by user 2. With the like already seeded that makes
        // eleven likes: ten on the first page, one after load-more, then load-more returns false.
        // A refresh returns to ten.
        for (int i = 1; i <= 10; i++) {
            int id = server.store().addComment("1", 3, 1, 0, "第" + i + "条", 0).get("id").getAsInt();
            server.store().toggleLike("2", 10, id);
        }
        PraiseActivity praise = start(PraiseActivity.class);
        RecyclerView list = praise.findViewById(R.id.rv_content);
        SmartRefreshLayout srl = praise.findViewById(R.id.srl_content);
        await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("吃货阿杰", ((TextView) row(list, 0).findViewById(R.id.tv_nick)).getText().toString());
        click(row(list, 0).findViewById(R.id.tv_article));
        Intent article = next(praise);
        assertEquals(FindDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(1, ((MediaBean.DataBean.ListBean) article.getSerializableExtra("listBean")).getId());
        assertTrue(srl.autoLoadMore());
        await(() -> list.getAdapter().getItemCount() == 11);
        assertFalse(srl.autoLoadMore());
        assertTrue(srl.autoRefresh());
        await(() -> list.getAdapter().getItemCount() == 10);
    }

    /**
     * The list holds two rows with different view types. Liking row 0 toggles its count 0→1→0, and
     * the store's like of user 1 on comment 3 under type 10 follows it each time.
     */
    @Test
    public void commentsListMineAndLikingOneChangesItAtTheBackend() {
        login("13800000000");
        CommentActivity comments = start(CommentActivity.class);
        RecyclerView list = comments.findViewById(R.id.rv_content);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(1, list.getAdapter().getItemViewType(0));
        assertEquals(2, list.getAdapter().getItemViewType(1));
        assertEquals("收藏了，周末就去", ((TextView) row(list, 0).findViewById(R.id.tv_comment)).getText().toString());
        assertEquals("1", ((TextView) row(list, 1).findViewById(R.id.tv_count)).getText().toString());

        click(row(list, 0).findViewById(R.id.iv_like));
        await(() -> "1".equals(((TextView) row(list, 0).findViewById(R.id.tv_count)).getText().toString()));
        assertTrue(server.store().isLiked(1, 10, 3));
        click(row(list, 0).findViewById(R.id.iv_like));
        await(() -> "0".equals(((TextView) row(list, 0).findViewById(R.id.tv_count)).getText().toString()));
        assertFalse(server.store().isLiked(1, 10, 3));
    }
}
