// Stand-in for Android-PickerView TimePickerView: year/month/day/hour/minute/second wheels (those the type
// enables) within the range; submit reports the picked date.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final PickerOptions options;
    private final Calendar start;
    private final Calendar end;
    private final Calendar current;
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(PickerOptions options) {
        super(options.context);
        this.options = options;
        applyBar(this, options);
        start = options.startDate != null ? (Calendar) options.startDate.clone() : yearStart(1900);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : yearEnd(2100);
        current = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        clamp(current);
        contentTextSize = options.contentTextSize;
        for (int i = 0; i < FIELDS.length; i++) {
            if (options.type != null && i < options.type.length && options.type[i]) {
                final int index = i;
                wheels[i] = newWheel();
                wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        onWheelChanged(index, newVal);
                    }
                });
            }
        }
        refreshWheels();
    }

    static void applyBar(BasePickerView view, PickerOptions options) {
        view.titleView.setText(options.titleText);
        if (options.titleColor != 0) {
            view.titleView.setTextColor(options.titleColor);
        }
        if (options.submitColor != 0) {
            view.submitView.setTextColor(options.submitColor);
        }
        if (options.cancelColor != 0) {
            view.cancelView.setTextColor(options.cancelColor);
        }
        if (options.bgColor != null) {
            view.wheels.setBackgroundColor(options.bgColor);
        }
    }

    private static Calendar yearStart(int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, Calendar.JANUARY, 1, 0, 0, 0);
        return c;
    }

    private static Calendar yearEnd(int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, Calendar.DECEMBER, 31, 23, 59, 59);
        return c;
    }

    private void clamp(Calendar c) {
        if (c.before(start)) {
            c.setTimeInMillis(start.getTimeInMillis());
        }
        if (c.after(end)) {
            c.setTimeInMillis(end.getTimeInMillis());
        }
    }

    /** Lowest and highest value of a field, given the fields above it, so the range holds. */
    private int[] bounds(int index) {
        int field = FIELDS[index];
        int min = current.getActualMinimum(field);
        int max = current.getActualMaximum(field);
        boolean sameAsStart = true;
        boolean sameAsEnd = true;
        for (int i = 0; i < index; i++) {
            sameAsStart &= current.get(FIELDS[i]) == start.get(FIELDS[i]);
            sameAsEnd &= current.get(FIELDS[i]) == end.get(FIELDS[i]);
        }
        if (index == 0) {
            min = start.get(Calendar.YEAR);
            max = end.get(Calendar.YEAR);
        } else {
            if (sameAsStart) {
                min = Math.max(min, start.get(field));
            }
            if (sameAsEnd) {
                max = Math.min(max, end.get(field));
            }
        }
        return new int[]{min, Math.max(min, max)};
    }

    private void refreshWheels() {
        for (int i = 0; i < FIELDS.length; i++) {
            int[] b = bounds(i);
            int value = Math.max(b[0], Math.min(b[1], current.get(FIELDS[i])));
            current.set(FIELDS[i], value);
            if (wheels[i] == null) {
                continue;
            }
            String[] labels = new String[b[1] - b[0] + 1];
            for (int v = b[0]; v <= b[1]; v++) {
                int shown = FIELDS[i] == Calendar.MONTH ? v + 1 : v;
                labels[v - b[0]] = shown + UNITS[i];
            }
            fill(wheels[i], labels, value - b[0]);
        }
    }

    private void onWheelChanged(int index, int wheelValue) {
        int[] b = bounds(index);
        if (FIELDS[index] == Calendar.MONTH || FIELDS[index] == Calendar.YEAR) {
            // keep the day, moved back to the last day of a shorter month
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(FIELDS[index], b[0] + wheelValue);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(FIELDS[index], b[0] + wheelValue);
        }
        refreshWheels();
    }

    @Override
    protected void onSubmit(View v) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(current.getTime(), v);
        }
    }
}
