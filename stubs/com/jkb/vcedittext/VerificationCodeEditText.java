package com.jkb.vcedittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * Stand-in for vcedittext's VerificationCodeEditText: a number field of at most 6 digits that
 * reports each change and, once the 6th digit is in, the completed code. It reads no XML
 * attributes and draws as a plain EditText.
 */
public class VerificationCodeEditText extends AppCompatEditText implements VerificationAction {

    private static final int FIGURES = 6;

    private OnVerificationCodeChangedListener mListener;

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(FIGURES)});
    }

    @Override
    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener) {
        mListener = listener;
    }

    /**
     * TextView calls this after every change of the text, typed or set.
     */
    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        if (mListener == null) {
            return;
        }
        mListener.onVerCodeChanged(s, start, before, count);
        if (s.length() == FIGURES) {
            mListener.onInputCompleted(s);
        }
    }
}
