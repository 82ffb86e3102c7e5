package com.privezo.nms;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.privezo.nms.ui.activity.LoginActivity;
import com.privezo.nms.ui.activity.MainActivity;
import com.privezo.nms.ui.fragment.MineFragment;
import com.privezo.nms.utils.SpUtils;
import com.privezo.nms.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one backend replacement for the run (the services read their base URL
 * once), reset before each test; the located position comes from the location setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer server;
    private static final List<ActivityController<?>> controllers = new ArrayList<>();

    static {
        server = BackendServer.start(0);
        String local = "http://127.0.0.1:" + server.port();
        System.setProperty("nms.baseUrl", local);
        System.setProperty("nms.ossEndpoint", local);
        System.setProperty("nms.wxOAuthUrl", local);
        System.setProperty("nms.location", "30.2741,120.1551,杭州市,330106");
        // One request thread: replies come in the order the screens asked, so a late reply never overwrites a newer one.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.single());
    }

    @Before
    public void resetServer() {
        server.reset();
    }

    /** Ends the test's screens, so their bus observers and window listeners leave with them. */
    @After
    public void endScreens() {
        Logger.clearLogAdapters();
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        controllers.clear();
    }

    /** Runs the main looper until the condition holds, while the backend answers on its threads. */
    protected static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                shadowOf(Looper.getMainLooper()).idle();
                if (System.currentTimeMillis() > end) {
                    fail("timed out");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <A extends Activity> A start(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    protected static <A extends Activity> A start(Class<A> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The activity the given one started last, or null. */
    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at the adapter position of a list, scrolled to, or laid out on a 1080x1920 screen. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.scrollToPosition(position);
            list.layout(0, 0, 1080, 1920);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Starts the activity that the given one started last, with the intent it put. */
    protected static <A extends Activity> A follow(Activity from, Class<A> type) {
        Intent intent = next(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** Logs in on LoginActivity with phone and password: null when it logged in, else the toast shown. */
    protected static String passwordLogin(String phone, String password) {
        ShadowToast.reset();
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edt_phone, phone);
        type(login, R.id.edt_password, password);
        click(login.findViewById(R.id.tv_ok));
        await(() -> login.isFinishing() || toast() != null);
        return toast();
    }

    /** The mine tab's view, or null while it was never opened. */
    protected static View mineTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** Logs the phone's account in as LoginPresenter stores it. */
    protected static void login(String phone) {
        SpUtils.setParam(RuntimeEnvironment.getApplication(), "userId", server.userId(phone) + "");
    }

    /** The home feed of the main screen, once it holds at least that many rows. */
    protected static RecyclerView feed(Activity main, int rows) {
        final RecyclerView feed = main.findViewById(R.id.recyclerview);
        await(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() >= rows);
        return feed;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** WeChat answers an auth request: the OpenSDK's own channel builds the intent, WeChat adds its token. */
    protected static WXEntryActivity weChatAnswers(String code) {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "wechat_sdk_nms";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return start(WXEntryActivity.class, intent);
    }
}
