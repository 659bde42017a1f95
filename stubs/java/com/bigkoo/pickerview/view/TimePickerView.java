/*
 * Stand-in for com.bigkoo.pickerview.view.TimePickerView (Android-PickerView), which no registry
 * here serves; written from this app's calls. A dialog with a labelled wheel for each enabled
 * field, starting at the given date; 确定 calls onTimeSelect with the chosen date.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final String[] labels;
    private final Calendar date;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, String[] labels, Calendar date) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.labels = labels;
        this.date = (Calendar) date.clone();
    }

    public void show() {
        final LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER_VERTICAL);
        wheels.setPadding(16, 0, 16, 0);
        final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (!type[i]) {
                continue;
            }
            int field = FIELDS[i];
            // Months are 0-based in Calendar and shown 1-based.
            int shift = field == Calendar.MONTH ? 1 : 0;
            NumberPicker picker = new NumberPicker(context);
            if (field == Calendar.YEAR) {
                // Years run fifty either side of the start date in this stub; the library's
                // default range is 1900 to 2100.
                picker.setMinValue(date.get(Calendar.YEAR) - 50);
                picker.setMaxValue(date.get(Calendar.YEAR) + 50);
            } else {
                picker.setMinValue(date.getActualMinimum(field) + shift);
                picker.setMaxValue(field == Calendar.DAY_OF_MONTH ? 31 : date.getMaximum(field) + shift);
            }
            picker.setValue(date.get(field) + shift);
            pickers[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            TextView label = new TextView(context);
            label.setText(labels[i]);
            wheels.addView(label);
        }
        new AlertDialog.Builder(context)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar chosen = (Calendar) date.clone();
                        int day = chosen.get(Calendar.DAY_OF_MONTH);
                        chosen.set(Calendar.DAY_OF_MONTH, 1);
                        for (int i = 0; i < FIELDS.length; i++) {
                            int shift = FIELDS[i] == Calendar.MONTH ? 1 : 0;
                            int value = pickers[i] != null ? pickers[i].getValue() - shift : chosen.get(FIELDS[i]);
                            if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                                // A day past the chosen month's end becomes its last day.
                                value = Math.min(pickers[i] != null ? value : day, chosen.getActualMaximum(Calendar.DAY_OF_MONTH));
                            }
                            chosen.set(FIELDS[i], value);
                        }
                        // This stub passes the wheel layout as the view; the library passes the
                        // view given to show(View), which a plain show() leaves null.
                        listener.onTimeSelect(chosen.getTime(), wheels);
                    }
                })
                .show();
    }
}
