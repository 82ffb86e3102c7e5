/*
 * Drives the order screens end to end against the test backend that AppTest exposes as server,
 * seeding orders through its store and reading results back from it. Small helpers create orders
 * for user "1", mark them paid through the backend's pay-notify URL, and start an
 * OrderListActivity, waiting until its adapter holds an expected row count. Each test logs in,
 * seeds orders and opens lists or details. It then follows the Intent that each click records and
 * starts the next screen by hand, since under Robolectric a started activity is only recorded, not
 * launched.
 */
package com.privezo.nms;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.privezo.nms.ui.activity.LoginActivity;
import com.privezo.nms.ui.activity.MainActivity;
import com.privezo.nms.ui.activity.OrderDetailActivity;
import com.privezo.nms.ui.activity.OrderListActivity;
import com.privezo.nms.ui.activity.OrderPayActivity;
import com.privezo.nms.ui.activity.PayResultActivity;
import com.privezo.nms.ui.activity.RefundOrderActivity;
import com.privezo.nms.ui.adapter.OrderListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The order tab, order lists by status with paging, detail, pay, notify and refund. */
public class OrdersTest extends AppTest {

    private static JsonObject order(int goodsId, int count) {
        // Shop id is goodsId / 100 by integer division, so goods 101 belongs to shop 1 and 201 to
        // shop 2. The map orders count units of that one goods.
        return server.store().createOrder("1", goodsId / 100, Collections.singletonMap(goodsId, count));
    }

    /** The pay platform tells the backend the order was paid. */
    private static JsonObject paid(int goodsId, int count, int channel) throws Exception {
        JsonObject order = order(goodsId, count);
        // Calling the notify URL with the order number and channel marks the order paid on the
        // backend, as the pay platform would. Channel 1 shows as 微信支付 in the detail test below.
        try (InputStream in = new URL(server.baseUrl() + "/new-qms/pay/notify?orderNo=" + order.get("orderNo").getAsString() + "&channel=" + channel).openStream()) {
            // Reading one byte makes sure the backend has answered before the order is used. The
            // try block closes the stream.
            in.read();
        }
        return order;
    }

    private static OrderListActivity list(Intent intent, int rows) {
        final OrderListActivity list = start(OrderListActivity.class, intent);
        // Waiting for an exact count keeps the assertions off a list whose page has not yet
        // arrived.
        await(() -> rows(list) == rows);
        return list;
    }

    private static OrderListActivity list(int type, String title, int rows) {
        return list(new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("type", type).putExtra("title", title), rows);
    }

    private static int rows(OrderListActivity list) {
        // Counts the adapter's data list, not the laid-out views, so rows off screen still count.
        return ((OrderListAdapter) ((RecyclerView) list.findViewById(R.id.rv_content)).getAdapter()).getData().size();
    }

    private static View row(OrderListActivity list, int position) {
        return row((RecyclerView) list.findViewById(R.id.rv_content), position);
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void orderTabListsUnpaidOrdersWithDetailAndPaidOnesLeave() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.contact_tab));
        click(main.findViewById(R.id.cl_unpay));
        // As a guest, tapping the unpaid entry leads to login instead of the list.
        assertEquals(LoginActivity.class.getName(), target(next(main)));
        login("13800000000");
        JsonObject unpaid = order(101, 2);
        // This paid order for shop 2 must not appear, so the unpaid list below expects exactly one
        // row.
        paid(201, 1, 1);
        click(main.findViewById(R.id.cl_unpay));
        Intent toList = next(main);
        // Type 1 selects unpaid orders. The other tests use 2 for 待消费 and 10 for refunds.
        assertEquals(1, toList.getIntExtra("type", 0));
        assertEquals("待支付", toList.getStringExtra("title"));
        OrderListActivity list = list(toList, 1);
        assertEquals("西湖楼外楼", text(row(list, 0), R.id.tv_name));
        // Two units of goods 101 total 17600 in hundredths, shown as ￥176.00.
        assertEquals("￥176.00", text(row(list, 0), R.id.tv_price));

        click(row(list, 0).findViewById(R.id.tv_pay));
        Intent toPay = next(list);
        assertEquals(OrderPayActivity.class.getName(), target(toPay));
        assertEquals(unpaid.get("orderNo").getAsString(), toPay.getStringExtra("orderNo"));

        click(row(list, 0));
        final OrderDetailActivity detail = start(OrderDetailActivity.class, next(list));
        // The countdown tip is filled only after the detail has loaded, so it signals that the
        // other fields are ready.
        await(() -> text(detail.getWindow().getDecorView(), R.id.tv_tips).startsWith("请在"));
        assertEquals("等待付款", text(detail.getWindow().getDecorView(), R.id.tv_status));
        assertEquals("未支付", text(detail.getWindow().getDecorView(), R.id.tv_pay_method));
        assertEquals("￥176.00", text(detail.getWindow().getDecorView(), R.id.tv_price_pay));
        assertEquals(unpaid.get("orderNo").getAsString(), text(detail.getWindow().getDecorView(), R.id.tv_order_no));
        View goods = row((RecyclerView) detail.findViewById(R.id.rv_content), 0);
        assertEquals("西湖醋鱼", text(goods, R.id.tv_name));
        assertEquals("x2", text(goods, R.id.tv_count));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_pay).getVisibility());
        click(detail.findViewById(R.id.tv_pay));
        assertEquals(OrderPayActivity.class.getName(), target(next(detail)));

        // Opening the result screen for this order is enough for the still-open list to drop it,
        // leaving zero rows.
        start(PayResultActivity.class, new Intent().putExtra("totalPrice", 17600).putExtra("orderId", unpaid.get("orderId").getAsInt()));
        assertEquals(0, rows(list));
    }

    @Test
    public void paidOrderNotifiesAndRefundsWithAReason() throws Exception {
        login("13800000000");
        JsonObject paid = paid(201, 1, 1);
        final OrderListActivity list = list(2, "待消费", 1);
        // The notify button shows a dialog fragment tagged "notify".
        click(row(list, 0).findViewById(R.id.tv_notify));
        assertTrue(((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("notify")).getDialog().isShowing());

        click(row(list, 0));
        final OrderDetailActivity detail = start(OrderDetailActivity.class, next(list));
        // A paid order's detail shows 待消费! including the trailing mark.
        await(() -> "待消费!".equals(text(detail.getWindow().getDecorView(), R.id.tv_status)));
        assertEquals("微信支付", text(detail.getWindow().getDecorView(), R.id.tv_pay_method));
        // One unit of goods 201 is 2200 in hundredths, shown as ￥22.00.
        assertEquals("￥22.00", text(detail.getWindow().getDecorView(), R.id.tv_price_pay));
        click(detail.findViewById(R.id.tv_refund));
        final RefundOrderActivity refund = start(RefundOrderActivity.class, next(detail));
        assertEquals("￥22.00", text(refund.getWindow().getDecorView(), R.id.tv_price_pay));
        // Picks the fifth reason, 个人原因, which the backend stores as refundReason below.
        click(row((RecyclerView) refund.findViewById(R.id.rv_content), 4));
        click(refund.findViewById(R.id.tv_commit));
        // A successful refund closes the refund screen and the detail, and it empties the 待消费
        // list.
        await(refund::isFinishing);
        assertEquals("退款成功", toast());
        assertTrue(detail.isFinishing());
        assertEquals(0, rows(list));
        JsonObject now = server.store().orderDetail(paid.get("orderId").getAsInt());
        assertEquals(6, now.get("orderStatus").getAsInt());
        assertEquals("个人原因", now.get("refundReason").getAsString());
        // A second refund of the same order is refused with the server's message, and the screen
        // stays open.
        RefundOrderActivity again = start(RefundOrderActivity.class, new Intent().putExtra("orderId", paid.get("orderId").getAsInt()));
        click(again.findViewById(R.id.tv_commit));
        await(() -> "当前订单状态不可退款".equals(toast()));
        assertFalse(again.isFinishing());

        OrderListActivity afterSale = list(10, "退款售后", 1);
        assertEquals("处理中，请耐心等待", text(row(afterSale, 0), R.id.tv_status));
    }

    @Test
    public void listsPageAndRefresh() {
        login("13800000000");
        for (int i = 0; i < 12; i++) {
            order(101, 1);
        }
        // Twelve orders with a page size of ten: the first page fills 10 rows.
        final OrderListActivity list = list(1, "待支付", 10);
        final SmartRefreshLayout refresh = list.findViewById(R.id.srl_content);
        // The next list request fails with 500, so the load-more started below adds nothing.
        // Retrying with await until autoLoadMore starts again fetches page 2 and its two rows, 12
        // in all.
        server.answerNext("/new-qms/order/list", 500, "");
        assertTrue(refresh.autoLoadMore());
        await(refresh::autoLoadMore);
        await(() -> rows(list) == 12);
        order(102, 1);
        // A refresh goes back to the first page, so the list shrinks to 10 rows. The newest order,
        // one unit of goods 102 at ￥48.00, is on top.
        assertTrue(refresh.autoRefresh());
        await(() -> !refresh.isRefreshing());
        assertEquals(10, rows(list));
        assertEquals("￥48.00", text(row(list, 0), R.id.tv_price));
    }
}
