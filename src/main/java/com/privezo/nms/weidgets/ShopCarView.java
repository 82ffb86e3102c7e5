package com.privezo.nms.weidgets;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.privezo.nms.R;
import com.privezo.nms.utils.DecimalFormatUtil;
import com.privezo.nms.utils.ScreenUtil;

import java.math.BigDecimal;

/**
 * The cart bar at the bottom of the meal screen: a cart button with a count badge, the total
 * amount, and a pay button (its layout calls the activity's goAccount(View)). Tapping the cart
 * opens the cart sheet, or closes it when open; while the sheet is open the mask view darkens the
 * screen, and tapping the mask closes the sheet. carLoc is where the flying ball of an added food
 * lands, in window coordinates.
 */
public class ShopCarView extends FrameLayout {
    /**
     * Top-left point, in window coordinates, of a 16 dp ball centred on the cart icon. It is
     * updated on every layout pass.
     */
    public int[] carLoc = new int[2];

    private final ImageView carIcon;
    private final TextView badgeView;
    private final TextView amountView;
    private final TextView payView;
    private BottomSheetBehavior<?> behavior;
    private View blackview;

    public ShopCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_shop_car, this, true);
        carIcon = findViewById(R.id.shop_car_icon);
        badgeView = findViewById(R.id.shop_car_badge);
        amountView = findViewById(R.id.shop_car_amount);
        payView = findViewById(R.id.shop_car_pay);
        carIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSheet();
            }
        });
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateCarLoc();
            }
        });
    }

    /**
     * Links the cart sheet and the mask: the cart button toggles the sheet, the mask shows while
     * the sheet is open (fading with the slide) and closes it when tapped.
     */
    public void setBehavior(BottomSheetBehavior<?> behavior, final View blackview) {
        this.behavior = behavior;
        this.blackview = blackview;
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                showMask(newState != BottomSheetBehavior.STATE_COLLAPSED
                        && newState != BottomSheetBehavior.STATE_HIDDEN);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // The sheet is hideable: below the collapsed position the offset is negative.
                blackview.setAlpha(Math.max(0f, slideOffset));
            }
        });
        blackview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSheet();
            }
        });
    }

    /**
     * Shows the count on the cart button; 0 hides the badge.
     */
    public void showBadge(int count) {
        if (count == 0) {
            badgeView.setVisibility(GONE);
        } else {
            badgeView.setText(String.valueOf(count));
            badgeView.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows the cart total, rounded to cents (e.g. 33 → "￥33.00"). A zero total also closes the
     * cart sheet, since the cart is then empty.
     */
    public void updateAmount(BigDecimal amount) {
        amountView.setText("￥" + DecimalFormatUtil.getInstance().formatHalf("0.00", amount.doubleValue()));
        boolean hasGoods = amount.signum() > 0;
        payView.setBackgroundColor(hasGoods ? Color.parseColor("#ffff582b") : Color.parseColor("#ff555555"));
        if (!hasGoods) {
            closeSheet();
        }
    }

    private void toggleSheet() {
        int state = behavior.getState();
        if (state != BottomSheetBehavior.STATE_COLLAPSED && state != BottomSheetBehavior.STATE_HIDDEN) {
            closeSheet();
        } else {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            showMask(true);
        }
    }

    private void closeSheet() {
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        showMask(false);
    }

    private void showMask(boolean show) {
        if (show) {
            blackview.setVisibility(VISIBLE);
        } else {
            blackview.setVisibility(GONE);
            blackview.setAlpha(1f);
        }
    }

    private void updateCarLoc() {
        int[] loc = new int[2];
        carIcon.getLocationInWindow(loc);
        int half = ScreenUtil.dp2px(getContext(), 8);
        carLoc[0] = loc[0] + carIcon.getWidth() / 2 - half;
        carLoc[1] = loc[1] + carIcon.getHeight() / 2 - half;
    }
}
