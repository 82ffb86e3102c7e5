package com.privezo.nms.weidgets.lables;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privezo.nms.utils.ScreenUtil;

import java.util.List;

/**
 * Shows a list of items as text labels that flow left to right and wrap into new rows. Each label
 * is a TextView on a rounded grey background; the caller's LabelTextProvider gives its text (and
 * may style the TextView), and a tap on a label reports the label, its item and its position.
 */
public class LabelsView extends ViewGroup {

    private final int horizontalSpace;
    private final int verticalSpace;
    private OnLabelClickListener onLabelClickListener;

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalSpace = ScreenUtil.dp2px(context, 10);
        verticalSpace = ScreenUtil.dp2px(context, 10);
    }

    /**
     * Replaces all labels by one per item, in list order.
     */
    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            final T data = labels.get(i);
            final int position = i;
            final TextView label = newLabel();
            label.setText(provider.getLabelText(label, position, data));
            label.setOnClickListener(new OnClickListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void onClick(View v) {
                    onLabelClickListener.onLabelClick(label, data, position);
                }
            });
            addView(label);
        }
    }

    /**
     * Only one listener is kept; it gets the tapped label, its item and its position.
     */
    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.onLabelClickListener = listener;
    }

    private TextView newLabel() {
        TextView label = new TextView(getContext());
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        label.setTextColor(Color.parseColor("#ff333333"));
        label.setGravity(Gravity.CENTER);
        label.setSingleLine(true);
        int h = ScreenUtil.dp2px(getContext(), 12);
        int v = ScreenUtil.dp2px(getContext(), 5);
        label.setPadding(h, v, h, v);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#fff5f5f5"));
        bg.setCornerRadius(ScreenUtil.dp2px(getContext(), 14));
        label.setBackground(bg);
        return label;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int available = width - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A label is never wider than a row.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (lineWidth > 0 && lineWidth + horizontalSpace + cw > available) {
                totalHeight += lineHeight + verticalSpace;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += (lineWidth > 0 ? horizontalSpace : 0) + cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        totalHeight += lineHeight;
        setMeasuredDimension(width, resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (lineWidth > 0 && lineWidth + horizontalSpace + cw > available) {
                y += lineHeight + verticalSpace;
                x = getPaddingLeft();
                lineWidth = 0;
                lineHeight = 0;
            }
            if (lineWidth > 0) {
                x += horizontalSpace;
                lineWidth += horizontalSpace;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw;
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    /**
     * Gives the text of a label. It may also style the label, e.g. set its text colour.
     */
    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    /**
     * Told when a label is tapped.
     */
    public interface OnLabelClickListener<T> {
        void onLabelClick(TextView label, T data, int position);
    }
}
