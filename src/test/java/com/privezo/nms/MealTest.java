/*
 * Orders food from a shop's menu screen, checks the cart's count and amount, clears the cart, and
 * passes through the review screen to an order the backend stores. `open` starts the menu and
 * waits for its foods, and `foods` reaches the food list inside `ListContainer`. `tap` presses a
 * food's plus or minus. The closed-shop and empty-menu tests cover refused orders and empty data.
 */
package com.privezo.nms;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.privezo.nms.ui.activity.MealActivity;
import com.privezo.nms.ui.activity.OrderPayActivity;
import com.privezo.nms.ui.activity.OrderReviewActivity;
import com.privezo.nms.weidgets.ListContainer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Order food in a shop's menu, review the cart and place the order with the backend. */
public class MealTest extends AppTest {

    /**
     * The menu screen takes the shop's name, image URL and id as extras. It is returned only once
     * the food list has items.
     */
    private static MealActivity open(String shopId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MealActivity.class)
                .putExtra("ShopName", name).putExtra("ShopImage", server.baseUrl() + "/img/shop" + shopId + ".png").putExtra("shopId", shopId);
        final MealActivity meal = start(MealActivity.class, intent);
        await(() -> foods(meal).getAdapter().getItemCount() > 0);
        return meal;
    }

    private static RecyclerView foods(MealActivity meal) {
        // The food list is child 1 of the container; the container's `typeAdapter` holds the
        // categories.
        return (RecyclerView) ((ListContainer) meal.findViewById(R.id.list_container)).getChildAt(1);
    }

    /** Taps + (button 2) or − (button 0) of the food at position. */
    private static void tap(MealActivity meal, int position, int button) {
        click(((ViewGroup) row(foods(meal), position).findViewById(R.id.food_addwidget)).getChildAt(button));
    }

    /**
     * Returns the first view under `root` whose text matches, and throws when none does.
     */
    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void cartChangesAndTheOrderIsPlacedWithBackendPrices() {
        login("13800000000");
        MealActivity meal = open("1", "西湖楼外楼");
        assertEquals(4, foods(meal).getAdapter().getItemCount());
        assertEquals(3, ((ListContainer) meal.findViewById(R.id.list_container)).typeAdapter.getItemCount());
        // Two of food 0 and one of food 1 cost 224.00, and one less of food 0 costs 136.00, so
        // food 0 is 88.00 and food 1 is 48.00.
        tap(meal, 0, 2);
        tap(meal, 0, 2);
        tap(meal, 1, 2);
        assertEquals("3", text(meal.getWindow().getDecorView(), R.id.shop_car_badge));
        assertEquals("￥224.00", text(meal.getWindow().getDecorView(), R.id.shop_car_amount));
        tap(meal, 0, 0);
        assertEquals("2", text(meal.getWindow().getDecorView(), R.id.shop_car_badge));
        assertEquals("￥136.00", text(meal.getWindow().getDecorView(), R.id.shop_car_amount));

        // Clearing goes through a confirm dialog's positive button. Afterwards the badge is
        // hidden, the amount is 0.00, and pay with an empty cart starts no screen.
        click(withText(meal.getWindow().getDecorView(), "清空购物车"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(View.GONE, meal.findViewById(R.id.shop_car_badge).getVisibility());
        assertEquals("￥0.00", text(meal.getWindow().getDecorView(), R.id.shop_car_amount));
        assertEquals(0, meal.carAdapter.getItemCount());
        click(meal.findViewById(R.id.shop_car_pay));
        assertNull(next(meal));

        // One of food 0 (88.00) and two of food 2 make 164.00, so food 2 is 38.00. The review
        // shows 3 items on 2 lines.
        tap(meal, 0, 2);
        tap(meal, 2, 2);
        tap(meal, 2, 2);
        click(meal.findViewById(R.id.shop_car_pay));
        Intent toReview = next(meal);
        assertEquals(OrderReviewActivity.class.getName(), toReview.getComponent().getClassName());
        final OrderReviewActivity review = start(OrderReviewActivity.class, toReview);
        assertEquals("共3件", text(review.getWindow().getDecorView(), R.id.tv_count));
        assertEquals("￥164.00", text((View) review.findViewById(R.id.tv_count).getParent(), R.id.tv_price));
        assertEquals(2, ((RecyclerView) review.findViewById(R.id.rv_content)).getAdapter().getItemCount());
        click(review.findViewById(R.id.tv_commit));
        await(review::isFinishing);
        Intent toPay = next(review);
        assertEquals(OrderPayActivity.class.getName(), toPay.getComponent().getClassName());
        JsonObject order = server.store().orderList("1", 1, 1, 10).getAsJsonArray("list").get(0).getAsJsonObject();
        // The store keeps the total as 16400, the shown price times 100. The pay screen gets that
        // total with the stored order number and id.
        assertEquals(16400, order.get("totalPrice").getAsInt());
        assertEquals(order.get("orderNo").getAsString(), toPay.getStringExtra("orderNo"));
        assertEquals(order.get("orderId").getAsInt(), toPay.getIntExtra("orderId", 0));
        assertEquals(16400, toPay.getIntExtra("totalPrice", 0));
    }

    /**
     * Shop 5 refuses with a closed-shop message. A 500 answer then shows the network error toast,
     * and neither attempt starts a screen or stores an order.
     */
    @Test
    public void closedShopRefusesTheOrder() {
        login("13800000000");
        MealActivity meal = open("5", "奎元馆");
        tap(meal, 0, 2);
        click(meal.findViewById(R.id.shop_car_pay));
        final OrderReviewActivity review = start(OrderReviewActivity.class, next(meal));
        click(review.findViewById(R.id.tv_commit));
        await(() -> "店铺已打烊".equals(toast()));
        server.answerNext("/new-qms/order/create", 500, "{}");
        click(review.findViewById(R.id.tv_commit));
        await(() -> "网络异常，请稍后重试".equals(toast()));
        assertNull(next(review));
        assertEquals(0, server.store().orderList("1", 1, 1, 10).getAsJsonArray("list").size());
    }

    /**
     * A menu answer with null data must still close the loading dialog and leave an empty food
     * list.
     */
    @Test
    public void menuWithoutDataEndsLoadingEmpty() {
        server.answerNext("/new-qms/good/getList", 200, "{\"code\":200,\"data\":null}");
        MealActivity meal = start(MealActivity.class, new Intent(RuntimeEnvironment.getApplication(), MealActivity.class).putExtra("shopId", "1"));
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, foods(meal).getAdapter().getItemCount());
    }
}
