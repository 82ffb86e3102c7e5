package com.privezo.nms.weidgets.BadgeRadioButton;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * The radio button of the main screen's bottom tabs (a child of the tab RadioGroup, checked by
 * id). The app sets no badge on it, so it adds nothing to AppCompatRadioButton.
 */
public class BadgeRadioButton extends AppCompatRadioButton {

    public BadgeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
