package com.jkb.vcedittext;

/**
 * Stand-in for vcedittext's VerificationAction: a code input that reports its changes.
 */
public interface VerificationAction {

    void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener);

    interface OnVerificationCodeChangedListener {

        /** The text changed, as in TextWatcher.onTextChanged. */
        void onVerCodeChanged(CharSequence s, int start, int before, int count);

        /** All the digits are entered. */
        void onInputCompleted(CharSequence s);
    }
}
