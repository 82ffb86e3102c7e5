package com.privezo.nms.weidgets;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.privezo.nms.utils.ScreenUtil;

/**
 * Leaves empty space around list items: the first value on the left and right of every item, the
 * second value below every item. Both are in dp, e.g. (0, 10) puts a 10 dp gap under each row.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpaceDp;
    private final int verticalSpaceDp;

    public SpaceItemDecoration(int horizontalSpaceDp, int verticalSpaceDp) {
        this.horizontalSpaceDp = horizontalSpaceDp;
        this.verticalSpaceDp = verticalSpaceDp;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int h = ScreenUtil.dp2px(view.getContext(), horizontalSpaceDp);
        int v = ScreenUtil.dp2px(view.getContext(), verticalSpaceDp);
        outRect.set(h, 0, h, v);
    }
}
