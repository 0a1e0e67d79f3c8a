package com.bigkoo.pickerview.listener;

// Stand-in for Android-PickerView's OnOptionsSelectListener (4.x API): receives the confirmed
// option positions (one level here, so options2 and options3 are 0).

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
