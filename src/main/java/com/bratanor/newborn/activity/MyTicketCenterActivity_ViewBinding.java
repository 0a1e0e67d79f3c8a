/*
 * Connects MyTicketCenterActivity to its layout with ButterKnife. It finds the title text, the
 * list and the refresh layout by id and stores them in the activity's fields, then routes
 * back-view clicks to onViewClicked. unbind reverses this exactly once by nulling those fields and
 * detaching the listener.
 */
package com.bratanor.newborn.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bratanor.newborn.R;

public class MyTicketCenterActivity_ViewBinding implements Unbinder {
  private MyTicketCenterActivity target;

  private View view7f0900f9;

  /**
   * Uses the window's decor view as the lookup root, so the layout must already be set on the
   * activity.
   */
  public MyTicketCenterActivity_ViewBinding(MyTicketCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTicketCenterActivity_ViewBinding(final MyTicketCenterActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Kept in a field only so unbind can remove the listener; the debouncing listener ignores
    // rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    view7f0900f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyTicketCenterActivity target = this.target;
    // Calling unbind twice throws here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
  }
}
