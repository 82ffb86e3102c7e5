package com.privezo.nms.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker (used for the birthday). It opens on today, and on confirm reports the year, the
 * month (1-12), the day and the date as "yyyy-MM-dd".
 */
public class DatePickerDialog extends DialogFragment {
    private onSelectFinishListener onSelectFinishListener;

    public void setOnSelectFinishListener(onSelectFinishListener listener) {
        this.onSelectFinishListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar today = Calendar.getInstance();
        return new android.app.DatePickerDialog(requireActivity(),
                new android.app.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The platform counts months from 0.
                        int realMonth = month + 1;
                        String value = String.format(Locale.US, "%04d-%02d-%02d", year, realMonth, dayOfMonth);
                        onSelectFinishListener.onSelectFinish(year, realMonth, dayOfMonth, value);
                    }
                },
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Told once when the user confirms a date.
     */
    public interface onSelectFinishListener {
        void onSelectFinish(int year, int month, int day, String selectValue);
    }
}
