/*
 * Binds CustomerServiceActivity's three text views and routes clicks on ddh_iv, ddh_iv1 and
 * left_back to onViewClicked through debouncing listeners. Each clicked view is kept so unbind can
 * detach its listener. unbind nulls the activity fields and listeners, and it throws if called
 * twice.
 */
package com.bratanor.newborn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanor.newborn.R;

public class CustomerServiceActivity_ViewBinding implements Unbinder {
  private CustomerServiceActivity target;

  private View ddhIvView;

  private View ddhIv1View;

  private View leftBackView;

  @UiThread
  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target) {
    // Lookups start at the decor view, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerServiceActivity_ViewBinding(final CustomerServiceActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.dhTv = Utils.findRequiredViewAsType(source, R.id.dh_tv, "field 'dhTv'", TextView.class);
    target.sjhTv = Utils.findRequiredViewAsType(source, R.id.sjh_tv, "field 'sjhTv'", TextView.class);
    View view;
    // These three views are looked up only for their click listeners and are not stored on the
    // activity. A missing id makes ButterKnife throw with the quoted description.
    view = Utils.findRequiredView(source, R.id.ddh_iv, "method 'onViewClicked'");
    ddhIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ddh_iv1, "method 'onViewClicked'");
    ddhIv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before releasing the views marks the binding as spent, so a repeated call
    // fails at the check above.
    this.target = null;

    target.titleTv = null;
    target.dhTv = null;
    target.sjhTv = null;

    ddhIvView.setOnClickListener(null);
    ddhIvView = null;
    ddhIv1View.setOnClickListener(null);
    ddhIv1View = null;
    leftBackView.setOnClickListener(null);
    leftBackView = null;
  }
}
