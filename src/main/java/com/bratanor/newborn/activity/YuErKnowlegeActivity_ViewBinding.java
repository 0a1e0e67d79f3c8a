/*
 * Binds YuErKnowlegeActivity's title, tab layout and view pager by id. Clicks on the back and
 * search views go to onViewClicked through debouncing listeners that pass the clicked view. unbind
 * clears those fields, removes both listeners and throws if it is called a second time.
 */
package com.bratanor.newborn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanor.newborn.R;

public class YuErKnowlegeActivity_ViewBinding implements Unbinder {
  private YuErKnowlegeActivity target;

  private View viewLeftBack;

  private View viewSearchLl;

  @UiThread
  public YuErKnowlegeActivity_ViewBinding(YuErKnowlegeActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuErKnowlegeActivity_ViewBinding(final YuErKnowlegeActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The click views are kept in fields only so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    viewLeftBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_ll, "method 'onViewClicked'");
    viewSearchLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YuErKnowlegeActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.tabLayout = null;
    target.viewPager = null;

    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
    viewSearchLl.setOnClickListener(null);
    viewSearchLl = null;
  }
}
