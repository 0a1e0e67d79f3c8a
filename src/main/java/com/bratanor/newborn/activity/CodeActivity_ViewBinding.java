/*
 * Binds CodeActivity's views and clicks with ButterKnife. The constructor looks up each view by
 * id, stores it in the activity's package-visible fields, and wires upload_iv and left_back to
 * onClikc through debouncing listeners. unbind clears those fields and listeners and may be called
 * only once.
 */
package com.bratanor.newborn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanor.newborn.R;

public class CodeActivity_ViewBinding implements Unbinder {
  private CodeActivity target;

  private View uploadIvView;

  private View leftBackView;

  @UiThread
  public CodeActivity_ViewBinding(CodeActivity target) {
    // With no source view given, lookups start at the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeActivity_ViewBinding(final CodeActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    // upload_iv is both a bound field and a click source, so one lookup serves both, and the view
    // is kept for unbind. A missing view or a wrong type makes ButterKnife throw with the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.upload_iv, "field 'uploadIv' and method 'onClikc'");
    target.uploadIv = Utils.castView(view, R.id.upload_iv, "field 'uploadIv'", ImageView.class);
    uploadIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClikc(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onClikc'");
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClikc(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeActivity target = this.target;
    // A second unbind finds target null and throws rather than touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.uploadIv = null;

    uploadIvView.setOnClickListener(null);
    uploadIvView = null;
    leftBackView.setOnClickListener(null);
    leftBackView = null;
  }
}
