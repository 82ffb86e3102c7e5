package com.privezo.nms.weidgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privezo.nms.entity.resbean.FoodBean;

/**
 * The "− count +" control of a food row. It changes the food's selectCount itself (+1 / −1, never
 * below 0) and then tells its OnAddClick, which only has to react to the new count (MealActivity
 * rebuilds the cart from it). The minus button and the count are hidden while the count is 0.
 */
public class AddWidget extends LinearLayout {
    private final TextView subButton;
    private final TextView countView;
    private final TextView addButton;
    private OnAddClick onAddClick;
    private FoodBean food;

    public AddWidget(Context context) {
        this(context, null);
    }

    public AddWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int orange = Color.parseColor("#ffff582b");

        subButton = newButton("−", Color.WHITE, orange, true);
        countView = new TextView(context);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        countView.setTextColor(Color.parseColor("#ff333333"));
        countView.setGravity(Gravity.CENTER);
        countView.setMinWidth(dp(28));
        addButton = newButton("+", orange, Color.WHITE, false);

        int size = dp(22);
        addView(subButton, new LayoutParams(size, size));
        addView(countView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(addButton, new LayoutParams(size, size));

        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (food == null) {
                    return;
                }
                food.setSelectCount(food.getSelectCount() + 1);
                show();
                if (onAddClick != null) {
                    onAddClick.onAddClick(v, food);
                }
            }
        });
        subButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (food == null || food.getSelectCount() <= 0) {
                    return;
                }
                food.setSelectCount(food.getSelectCount() - 1);
                show();
                if (onAddClick != null) {
                    onAddClick.onSubClick(food);
                }
            }
        });
        show();
    }

    /**
     * Shows food's count and sends later taps to onAddClick. Called again for each bound row.
     */
    public void setData(OnAddClick onAddClick, FoodBean food) {
        this.onAddClick = onAddClick;
        this.food = food;
        show();
    }

    private void show() {
        long count = food == null ? 0 : food.getSelectCount();
        int visibility = count > 0 ? VISIBLE : INVISIBLE;
        subButton.setVisibility(visibility);
        countView.setVisibility(visibility);
        countView.setText(String.valueOf(count));
    }

    private TextView newButton(String text, int fill, int textColor, boolean outlined) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(textColor);
        button.setGravity(Gravity.CENTER);
        button.setIncludeFontPadding(false);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(fill);
        if (outlined) {
            bg.setStroke(dp(1), textColor);
        }
        button.setBackground(bg);
        return button;
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * Told after the count of food changed: onAddClick after +1 (view is the + button, where the
     * flying ball starts), onSubClick after −1.
     */
    public interface OnAddClick {
        void onAddClick(View view, FoodBean food);

        void onSubClick(FoodBean food);
    }
}
