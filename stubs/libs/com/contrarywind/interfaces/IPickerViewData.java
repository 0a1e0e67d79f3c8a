package com.contrarywind.interfaces;

// Stand-in for the picker wheel's IPickerViewData: an option item that names its own display text.
// OptionsPickerView shows getPickerViewText() for items implementing it, toString() otherwise.

public interface IPickerViewData {

    String getPickerViewText();
}
