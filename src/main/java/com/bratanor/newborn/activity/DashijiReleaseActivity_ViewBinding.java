/*
 * Binds the post-writing screen's title, right-hand label, send control and text box to the
 * activity's fields. It wires three tappable views, the send control, the back control and the
 * header's right control, to the one onViewClicked(View) handler. The handler tells them apart by
 * view id. unbind() reverses every field and listener assignment and throws if called again.
 */
package com.bratanor.newborn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanor.newborn.R;

public class DashijiReleaseActivity_ViewBinding implements Unbinder {
  private DashijiReleaseActivity target;

  private View view7f0900b6;

  private View view7f09017c;

  private View view7f0900f9;

  @UiThread
  public DashijiReleaseActivity_ViewBinding(DashijiReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashijiReleaseActivity_ViewBinding(final DashijiReleaseActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // The send control is both a field and a click target, so it is looked up once and then cast,
    // rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.fb_tv, "field 'fbTv' and method 'onViewClicked'");
    target.fbTv = Utils.castView(view, R.id.fb_tv, "field 'fbTv'", TextView.class);
    view7f0900b6 = view;
    // Each listener passes the tapped view along, since the activity's handler switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    view7f0900f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The header's right control is needed only as a click target, so it gets no field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.right_icon_ll, "method 'onViewClicked'");
    view7f09017c = view;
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
    DashijiReleaseActivity target = this.target;
    // Nulling target first makes any later unbind() call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rightTv = null;
    target.fbTv = null;
    target.contentEt = null;

    // Each stored view has its listener removed, so none keeps a reference to the destroyed
    // activity.
    view7f0900b6.setOnClickListener(null);
    view7f0900b6 = null;
    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
    view7f09017c.setOnClickListener(null);
    view7f09017c = null;
  }
}
