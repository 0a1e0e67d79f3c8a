package com.bigkoo.pickerview.listener;

// Stand-in for Android-PickerView's OnTimeSelectListener (4.x API): receives the confirmed time.

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
