package com.privezo.nms;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privezo.nms.net.ServiceFactory;
import com.privezo.nms.net.function.RetryFunction;
import com.privezo.nms.ui.activity.ForgetPasswordActivity;
import com.privezo.nms.ui.activity.MainActivity;
import com.privezo.nms.ui.activity.SearchActivity;
import com.privezo.nms.utils.SpUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.net.ConnectException;
import java.net.ServerSocket;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.observers.TestObserver;
import retrofit2.HttpException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Rules of the app's own support classes, through the screens and services that use them. */
public class RulesTest extends AppTest {

    @Test
    public void smsCodeStatusOneIsSuccessAnyOtherShowsTheServersReason() {
        ForgetPasswordActivity screen = start(ForgetPasswordActivity.class);
        ((TextView) screen.findViewById(R.id.edt_phone)).setText("13700000000");
        click(screen.findViewById(R.id.tv_code_send));
        await(() -> "验证码发送成功".equals(toast()));
        assertNotNull(server.lastCode("13700000000"));

        SpUtils.setParam(screen, "phone", "10086");
        ForgetPasswordActivity again = start(ForgetPasswordActivity.class);
        ((TextView) again.findViewById(R.id.edt_phone)).setText("13700000000");
        click(again.findViewById(R.id.tv_code_send));
        await(() -> "手机号码格式不正确".equals(toast()));
    }

    @Test
    public void onlyARefusedConnectionIsRetriedThenTheErrorPassesOn() throws Exception {
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        assertEquals(3, tries("http://127.0.0.1:" + closed + "/nms.apk", ConnectException.class));
        assertEquals(1, tries(server.baseUrl() + "/no/such.apk", HttpException.class));
    }

    private static int tries(String url, Class<? extends Throwable> error) {
        AtomicInteger tries = new AtomicInteger();
        TestObserver<Object> observer = ServiceFactory.getIndexServiceInstance().downloadApk(url)
                .doOnSubscribe(d -> tries.incrementAndGet()).retryWhen(new RetryFunction()).cast(Object.class).test();
        observer.awaitTerminalEvent();
        observer.assertError(error);
        return tries.get();
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void pricesDistancesAndDurationsReadTheSameInAnyLocale() {
        assertEquals("de", Locale.getDefault().getLanguage());
        MainActivity main = start(MainActivity.class);
        RecyclerView feed = feed(main, 10);
        View food = row(row(feed, 2).findViewById(R.id.rl_gride), 0);
        assertEquals("￥88.00 2.6km", text(food, R.id.tv_avg) + " " + text(food, R.id.tv_distance));

        SearchActivity search = start(SearchActivity.class);
        ((TextView) search.findViewById(R.id.edt_search)).setText("绿茶");
        click(search.findViewById(R.id.tv_search));
        RecyclerView results = search.findViewById(R.id.rv_content);
        await(() -> results.getAdapter().getItemViewType(0) != BaseQuickAdapter.EMPTY_VIEW);
        assertEquals("34.66 4.3km", text(row(results, 0), R.id.tv_price) + " " + text(row(results, 0), R.id.tv_distance));

        click(main.findViewById(R.id.record_tab));
        await(() -> main.findViewById(R.id.tv_timer) != null && main.findViewById(R.id.tv_timer).isShown());
        assertEquals("04:02", ((TextView) main.findViewById(R.id.tv_timer)).getText().toString());
    }
}
