// Stand-in for Android-PickerView's wheelview IPickerViewData: an option that supplies its own label.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
