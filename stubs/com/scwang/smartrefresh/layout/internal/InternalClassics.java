package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Stand-in for SmartRefreshLayout 1.x's InternalClassics, the base of ClassicsHeader and
 * ClassicsFooter: a 60dp high centred text that tells the state (idle, then working).
 */
public abstract class InternalClassics<T extends InternalClassics> extends TextView implements RefreshInternal {

    private final String idleText;
    private final String workingText;

    protected InternalClassics(Context context, String idleText, String workingText) {
        super(context);
        this.idleText = idleText;
        this.workingText = workingText;
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        setText(idleText);
    }

    @SuppressWarnings("unchecked")
    public T setSpinnerStyle(SpinnerStyle style) {
        return (T) this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            setTextColor(colors[1]);
        }
    }

    @Override
    public void onStart() {
        setText(workingText);
    }

    @Override
    public void onFinish() {
        // The layout closes at once, so the text is made ready for the next pull.
        setText(idleText);
    }
}
