// Stand-in for Android-PickerView PickerOptions: the settings a builder hands to its picker view.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;

    public boolean[] type = {true, true, true, false, false, false};
    public Calendar startDate;
    public Calendar endDate;
    public Calendar date;

    public String titleText = "";
    public int titleColor;
    public int submitColor;
    public int cancelColor;
    public int dividerColor;
    public Integer bgColor;
    public boolean cyclic;
    public int contentTextSize;
    public int option1;
    public int option2;
    public int option3;
    public boolean restoreItem;
}
