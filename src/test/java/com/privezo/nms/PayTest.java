/*
 * Checks the pay screen for one unpaid order through both channels. Alipay's SDK is answered by a
 * Robolectric shadow, and WeChat's answer is delivered by starting its callback activity with a
 * hand-built response Intent. open() logs in, seeds the order in the backend store and waits for
 * the countdown. It keeps the order in a field that payType() and the assertions read. The
 * backend's stored payType shows which channel the app asked for: 2 after choosing Alipay, 1 after
 * WeChat. result() waits for the started PayResultActivity so its extras can be checked.
 */
package com.privezo.nms;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.privezo.nms.ui.activity.OrderPayActivity;
import com.privezo.nms.ui.activity.PayResultActivity;
import com.privezo.nms.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pay an order by Alipay or WeChat with pay parameters from the backend. */
public class PayTest extends AppTest {

    /** Alipay as it answers a finished payment. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            return result;
        }
    }

    private JsonObject order;

    private OrderPayActivity open() {
        login("13800000000");
        // Grants both storage permissions before the pay screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Two units of goods 101 for shop 1 total 17600, the same order that OrdersTest shows as
        // ￥176.00.
        order = server.store().createOrder("1", 1, Collections.singletonMap(101, 2));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class)
                .putExtra("orderId", order.get("orderId").getAsInt()).putExtra("orderNo", order.get("orderNo").getAsString())
                .putExtra("totalPrice", order.get("totalPrice").getAsInt()).putExtra("shopName", "西湖楼外楼");
        final OrderPayActivity pay = start(OrderPayActivity.class, intent);
        await(() -> text(pay, R.id.tv_time).startsWith("请在"));
        return pay;
    }

    private static String text(OrderPayActivity pay, int id) {
        return ((TextView) pay.findViewById(id)).getText().toString();
    }

    private int payType() {
        // Reads the order back from the store on each call, so it sees the channel that the latest
        // pay click sent.
        return server.store().orderDetail(order.get("orderId").getAsInt()).get("payType").getAsInt();
    }

    /** WeChat handing its answer to the app's callback screen. */
    private static void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // Serializes the response into the Bundle keys that the WeChat SDK reads back when the
        // callback screen handles the Intent.
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        // The extras present the Intent as coming from the com.tencent.mm package, carrying this
        // build's SDK version.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
        // The callback screen finishes right after handling the response, for both codes used
        // here.
        assertTrue(start(WXPayEntryActivity.class, intent).isFinishing());
    }

    private static Intent result(OrderPayActivity pay) {
        await(() -> {
            // Each try idles the main looper by 100 ms, so delayed posts run before the recorded
            // starts are checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(pay).peekNextStartedActivity() != null;
        });
        Intent result = next(pay);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        return result;
    }

    @Test
    public void unpaidStaysAndSaysSo() {
        OrderPayActivity pay = open();
        assertEquals(order.get("orderNo").getAsString(), text(pay, R.id.tv_order_no));
        assertEquals("西湖楼外楼", text(pay, R.id.tv_order_name));
        assertEquals("￥176.00", text(pay, R.id.tv_order_price));
        // The countdown reads 14 or 15 minutes, depending on how many seconds have passed since
        // the order was made.
        assertTrue(text(pay, R.id.tv_time).matches("请在1[45]:\\d\\d内完成支付"));

        // Without the shadow the Alipay call does not succeed: the failure toast appears, yet the
        // backend has already recorded payType 2.
        click(pay.findViewById(R.id.cl_ali));
        click(pay.findViewById(R.id.tv_pay));
        await(() -> "支付失败".equals(toast()));
        assertEquals(2, payType());

        click(pay.findViewById(R.id.cl_wx));
        click(pay.findViewById(R.id.tv_pay));
        await(() -> payType() == 1);
        weChatAnswers(PayResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付取消", toast());
        // Idling a full second lets any delayed start run, showing that a cancel opens no result
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(next(pay));
        assertFalse(pay.isFinishing());
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void paidByAlipayOpensTheResult() {
        OrderPayActivity pay = open();
        // No channel is tapped first, so Alipay is the default and the shadow's 9000 answer
        // applies.
        click(pay.findViewById(R.id.tv_pay));
        Intent result = result(pay);
        // 17600 is the total in hundredths, which the result screen shows as ￥176.00.
        assertEquals(17600, result.getIntExtra("totalPrice", 0));
        assertEquals(order.get("orderId").getAsInt(), result.getIntExtra("orderId", 0));
        assertEquals("￥176.00", ((TextView) start(PayResultActivity.class, result).findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void paidByWeChatOpensTheResult() {
        OrderPayActivity pay = open();
        click(pay.findViewById(R.id.cl_wx));
        click(pay.findViewById(R.id.tv_pay));
        await(() -> payType() == 1);
        weChatAnswers(PayResp.ErrCode.ERR_OK);
        assertEquals(order.get("orderId").getAsInt(), result(pay).getIntExtra("orderId", 0));
    }
}
