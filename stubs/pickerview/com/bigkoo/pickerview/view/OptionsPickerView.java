// Stand-in for Android-PickerView OptionsPickerView: one to three linked wheels of options; submit reports
// the picked index of each column.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final PickerOptions options;
    private List<T> options1Items = Collections.emptyList();
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    public OptionsPickerView(PickerOptions options) {
        super(options.context);
        this.options = options;
        contentTextSize = options.contentTextSize;
        cyclic = options.cyclic;
        TimePickerView.applyBar(this, options);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items == null ? Collections.<T>emptyList() : options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheels.removeAllViews();
        wheel1 = newWheel();
        wheel2 = options2Items != null ? newWheel() : null;
        wheel3 = options3Items != null ? newWheel() : null;
        fill(wheel1, labels(this.options1Items), options.option1);
        refreshColumn2(options.option2, options.option3);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (options.restoreItem) {
                    refreshColumn2(0, 0);
                } else {
                    refreshColumn2(wheel2 != null ? wheel2.getValue() : 0, wheel3 != null ? wheel3.getValue() : 0);
                }
            }
        });
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    refreshColumn3(options.restoreItem ? 0 : (wheel3 != null ? wheel3.getValue() : 0));
                }
            });
        }
    }

    private void refreshColumn2(int selected2, int selected3) {
        if (wheel2 == null) {
            return;
        }
        fill(wheel2, labels(pick(options2Items, wheel1.getValue())), selected2);
        refreshColumn3(selected3);
    }

    private void refreshColumn3(int selected3) {
        if (wheel3 == null) {
            return;
        }
        List<List<T>> level = pick(options3Items, wheel1.getValue());
        fill(wheel3, labels(pick(level, wheel2.getValue())), selected3);
    }

    private static <E> List<E> pick(List<List<E>> lists, int index) {
        if (lists == null || index < 0 || index >= lists.size() || lists.get(index) == null) {
            return Collections.emptyList();
        }
        return lists.get(index);
    }

    private static String[] labels(List<?> items) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            Object item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : String.valueOf(item);
        }
        return labels;
    }

    @Override
    protected void onSubmit(View v) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(
                    wheel1 != null ? wheel1.getValue() : 0,
                    wheel2 != null ? wheel2.getValue() : 0,
                    wheel3 != null ? wheel3.getValue() : 0, v);
        }
    }
}
