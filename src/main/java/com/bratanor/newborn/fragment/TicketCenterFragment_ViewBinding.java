/*
 * Connects a TicketCenterFragment to its inflated views. The constructor looks up seven views by
 * id into the fragment's fields and links right_icon_ll to onViewClicked. unbind reverses both: it
 * nulls the fields and detaches the listener, and it can run only once per binding.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bratanor.newborn.R;

/**
 * Binds the coupon tab's views (the class has no annotations, so the ids are the ones the sibling
 * fragments use for the same fields) and sends the click on right_icon_ll ("我的券") to
 * onViewClicked().
 */
public class TicketCenterFragment_ViewBinding implements Unbinder {
  private TicketCenterFragment target;

  /**
   * Kept so unbind can detach the listener it set.
   */
  private View rightIconLlView;

  @UiThread
  public TicketCenterFragment_ViewBinding(final TicketCenterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.leftBackIv = Utils.findRequiredViewAsType(source, R.id.left_back_iv, "field 'leftBackIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // statusView only has to exist; no type is checked.
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobileTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.right_icon_ll, "method 'onViewClicked'");
    rightIconLlView = view;
    // DebouncingOnClickListener ignores a repeat tap that comes right after another, so a quick
    // double tap calls onViewClicked once.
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
    TicketCenterFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so the guard above trips even if a later line throws.
    this.target = null;

    target.leftBackIv = null;
    target.titleTv = null;
    target.statusView = null;
    target.mobileTv = null;
    target.rightTv = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listener drops the fragment reference the anonymous class holds through target.
    rightIconLlView.setOnClickListener(null);
    rightIconLlView = null;
  }
}
