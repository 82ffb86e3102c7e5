package com.privezo.nms.weidgets;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * The app's text box: an EditText with two additions, setting the text with the cursor moved to
 * its end, and a single listener that gets the whole text after every change.
 */
public class EditView extends AppCompatEditText {

    private OnTextChangeListener onTextChangeListener;

    public EditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextChangeListener != null) {
                    onTextChangeListener.onTextChange(s);
                }
            }
        });
    }

    /**
     * Replaces the text and puts the cursor after it. The change listener is told as for typing.
     */
    public void setEditText(String text) {
        setText(text);
        setSelection(getText().length());
    }

    /**
     * Only one listener is kept; a later call replaces it and null removes it.
     */
    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.onTextChangeListener = listener;
    }

    /**
     * Told the full text after each change, empty included.
     */
    public interface OnTextChangeListener {
        void onTextChange(CharSequence s);
    }
}
