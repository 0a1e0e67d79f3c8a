/*
 * Connects YunfuCommunicatefragment's fields to views found by id in the inflated layout and
 * routes taps on right_icon_ll to onViewClicked. Every lookup is required, so a layout that lacks
 * one of these ids makes binding fail. unbind reverses the work: it sets every bound field to null
 * and removes the click listener. A second call to unbind throws.
 */
package com.bratanor.newborn.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bratanor.newborn.R;

public class YunfuCommunicatefragment_ViewBinding implements Unbinder {
  private YunfuCommunicatefragment target;

  /**
   * Keeps the clickable view so that unbind can remove its listener.
   */
  private View view2131296636;

  @UiThread
  public YunfuCommunicatefragment_ViewBinding(final YunfuCommunicatefragment target,
      View source) {
    this.target = target;

    View view;
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.leftBackIv = Utils.findRequiredViewAsType(source, R.id.left_back_iv, "field 'leftBackIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.right_icon_ll, "method 'onViewClicked'");
    view2131296636 = view;
    // Rapid repeated taps are filtered out, so one burst of taps does not open the release screen
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YunfuCommunicatefragment target = this.target;
    // A second unbind throws instead of doing nothing, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's stateView == null checks see that its view is gone.
    target.statusView = null;
    target.leftBackIv = null;
    target.titleTv = null;
    target.rightIcon = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.stateView = null;

    view2131296636.setOnClickListener(null);
    view2131296636 = null;
  }
}
