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
import com.privezo.nms.utils.ScreenUtil;

/**
 * The "− count +" control of a food row. It changes the food's selectCount itself (+1 / −1) and
 * then tells its OnAddClick, which only has to react to the new count (MealActivity rebuilds the
 * cart from it). The minus button and the count are hidden while the count is 0.
 */
public class AddWidget extends LinearLayout {
    private final TextView subButton;
    private final TextView countView;
    private final TextView addButton;
    private OnAddClick onAddClick;
    private FoodBean food;

    public AddWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int orange = Color.parseColor("#ffff582b");

        subButton = newButton("−", Color.WHITE, orange, true);
        countView = new TextView(context);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        countView.setTextColor(Color.parseColor("#ff333333"));
        countView.setGravity(Gravity.CENTER);
        countView.setMinWidth(ScreenUtil.dp2px(context, 28));
        addButton = newButton("+", orange, Color.WHITE, false);

        int size = ScreenUtil.dp2px(context, 22);
        addView(subButton, new LayoutParams(size, size));
        addView(countView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(addButton, new LayoutParams(size, size));

        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                food.setSelectCount(food.getSelectCount() + 1);
                show();
                onAddClick.onAddClick(v, food);
            }
        });
        subButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                food.setSelectCount(food.getSelectCount() - 1);
                show();
                onAddClick.onSubClick(food);
            }
        });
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
        long count = food.getSelectCount();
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
            bg.setStroke(ScreenUtil.dp2px(getContext(), 1), textColor);
        }
        button.setBackground(bg);
        return button;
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
