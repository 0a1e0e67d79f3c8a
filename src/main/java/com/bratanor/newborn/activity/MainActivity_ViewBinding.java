/*
 * Looks up MainActivity's radio group and its message and ticket radio buttons by id, stores them
 * in its fields, and clears those fields in unbind. No click listeners are set here, since tab
 * changes go through the group's own listener.
 */
package com.bratanor.newborn.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratanor.newborn.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mainRadioGroup = Utils.findRequiredViewAsType(source, R.id.main_radioGroup, "field 'mainRadioGroup'", RadioGroup.class);
    target.rbMessagePage = Utils.findRequiredViewAsType(source, R.id.rb_message_page, "field 'rbMessagePage'", RadioButton.class);
    target.rbTicketPage = Utils.findRequiredViewAsType(source, R.id.rb_ticket_page, "field 'rbTicketPage'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainRadioGroup = null;
    target.rbMessagePage = null;
    target.rbTicketPage = null;
  }
}
