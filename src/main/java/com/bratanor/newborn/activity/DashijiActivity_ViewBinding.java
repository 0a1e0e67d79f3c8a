/*
 * Connects the list screen's views to its activity, and routes taps on the back control to the
 * activity's click handler. The constructor fills the title, empty-state text, list and refresh
 * container fields and installs a single listener. unbind() clears those same fields and that
 * listener, and must be called at most once per binding.
 */
package com.bratanor.newborn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bratanor.newborn.R;

public class DashijiActivity_ViewBinding implements Unbinder {
  private DashijiActivity target;

  private View view7f0900f9;

  @UiThread
  public DashijiActivity_ViewBinding(DashijiActivity target) {
    // Uses the window's decor view as the root to search, so any view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashijiActivity_ViewBinding(final DashijiActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.noData_tv, "field 'noDataTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Debounced so that rapid repeated taps on the back control don't call onViewClicked more than
    // once.
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    view7f0900f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashijiActivity target = this.target;
    // A second unbind() finds target already nulled and throws, which catches double teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.noDataTv = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Detaching the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps it alive.
    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
  }
}
