/*
 * Builds an AlertDialog whose content is an empty vertical layout that TimeWheel fills with the
 * date wheels. OK turns the wheel values into local midnight and passes it to the listener, while
 * Cancel only closes the dialog. newInstance places the config and listener on the new instance
 * before the dialog is created.
 */
package com.torderio.cn.productzone.ui.widget.wheeldatepicker;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.ui.widget.wheeldatepicker.config.PickerConfig;
import com.torderio.cn.productzone.ui.widget.wheeldatepicker.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * A dialog with the date wheels; confirming tells the listener the picked day as local midnight.
 */
public class TimePickerDialog extends DialogFragment {

    /**
     * Default settings apply when the dialog is created without newInstance.
     */
    private PickerConfig config = new PickerConfig();
    private OnDateSetListener listener;

    public static TimePickerDialog newInstance(PickerConfig config, OnDateSetListener listener) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.config = config;
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        // The layout has no children yet, so TimeWheel inserts its row at index 0. The wheel is
        // final so the click handler reads its values at click time.
        final TimeWheel wheel = new TimeWheel(content, config);
        return new AlertDialog.Builder(getActivity())
                .setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar calendar = Calendar.getInstance();
                        // clear drops the current time of day so the result is midnight. The month
                        // is lowered by one because Calendar months start at 0 while the wheel
                        // starts at 1, so wheel month 3 becomes Calendar month 2, which is March.
                        calendar.clear();
                        calendar.set(wheel.getCurrentYear(), wheel.getCurrentMonth() - 1, wheel.getCurrentDay());
                        // Without a listener, confirming only closes the dialog.
                        if (listener != null) {
                            listener.onDateSet(TimePickerDialog.this, calendar.getTimeInMillis());
                        }
                    }
                })
                .create();
    }
}
