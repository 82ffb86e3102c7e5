/*
 * getItemOffsets reserves room under every row and onDraw paints the divider into that room, both
 * using the drawable's intrinsic height, so the two must agree for the divider to fit.
 */
package com.privezo.nms.weidgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider under each row of a vertical list (the orientation given is 1,
 * LinearLayoutManager.VERTICAL). The divider is the given drawable, whose intrinsic height is its
 * thickness, or the theme's android:listDivider when none is given.
 */
public class MyDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public MyDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        this.divider = a.getDrawable(0);
        a.recycle();
    }

    public MyDecoration(Context context, int orientation, @DrawableRes int drawableId) {
        this.divider = ContextCompat.getDrawable(context, drawableId);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The divider spans the list's width inside its padding, not the row's own width.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the row's bottom margin, where the reserved space begins, and follows
            // translationY so it moves with animated rows: bottom 100, margin 0, height 2 gives
            // 100 to 102.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Applied to every row, the last one included.
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }
}
