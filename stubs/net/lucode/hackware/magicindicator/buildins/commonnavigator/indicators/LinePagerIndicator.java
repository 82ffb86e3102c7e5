package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * Stand-in for MagicIndicator's LinePagerIndicator: a line along the bottom under the current
 * title's text (the app's mode 1, MODE_WRAP_CONTENT). While the pager scrolls, its left edge moves
 * to the next title by the start interpolator and its right edge by the end interpolator. It is
 * drawn in the one colour the app gives.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private float mLineHeight;
    private List<PositionData> mPositionDataList;
    private int mCurrentIndex;

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = UIUtil.dip2px(context, 3);
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    /**
     * Only the first colour is kept, while the library's line blends between the given colours as
     * the pager scrolls.
     */
    public void setColors(Integer... colors) {
        mPaint.setColor(colors[0]);
        invalidate();
    }

    /**
     * The mode is ignored, so the line always spans the title's text, like the library's
     * MODE_WRAP_CONTENT. The library also offers matching the title's edges or a fixed width.
     */
    public void setMode(int mode) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mLineRect.right > mLineRect.left) {
            canvas.drawRect(mLineRect.left, getHeight() - mLineHeight, mLineRect.right, getHeight(), mPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        PositionData current = positionAt(position);
        PositionData next = positionAt(position + 1);
        mLineRect.left = current.mContentLeft
                + (next.mContentLeft - current.mContentLeft) * mStartInterpolator.getInterpolation(positionOffset);
        mLineRect.right = current.mContentRight
                + (next.mContentRight - current.mContentRight) * mEndInterpolator.getInterpolation(positionOffset);
        invalidate();
    }

    private PositionData positionAt(int index) {
        int i = Math.max(0, Math.min(mPositionDataList.size() - 1, index));
        return mPositionDataList.get(i);
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        onPageScrolled(position, 0, 0);
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
        onPageScrolled(mCurrentIndex, 0, 0);
    }
}
