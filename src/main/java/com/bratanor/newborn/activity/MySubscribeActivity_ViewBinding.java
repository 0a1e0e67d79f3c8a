/*
 * Binds MySubscribeActivity's ten view fields to views found by id under a root view and routes
 * clicks on the back view to onViewClicked. Each typed lookup throws if its id is missing or the
 * view has a different class. unbind may run only once: it nulls the fields and the stored back
 * view, and it removes that view's click listener.
 */
package com.bratanor.newborn.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.bratanor.newborn.R;
import com.bratanor.newborn.views.CircleImageView;

public class MySubscribeActivity_ViewBinding implements Unbinder {
  private MySubscribeActivity target;

  private View view7f0900f9;

  /**
   * Looks the views up under the window's decor view, so the activity's layout must already be
   * attached.
   */
  public MySubscribeActivity_ViewBinding(MySubscribeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MySubscribeActivity_ViewBinding(final MySubscribeActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    // content_iv must be a CircleImageView in the layout, because the lookup checks the view's
    // class.
    target.contentIv = Utils.findRequiredViewAsType(source, R.id.content_iv, "field 'contentIv'", CircleImageView.class);
    target.xmTv = Utils.findRequiredViewAsType(source, R.id.xm_tv, "field 'xmTv'", TextView.class);
    target.zwTv = Utils.findRequiredViewAsType(source, R.id.zw_tv, "field 'zwTv'", TextView.class);
    target.yyTv = Utils.findRequiredViewAsType(source, R.id.yy_tv, "field 'yyTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.sjTv = Utils.findRequiredViewAsType(source, R.id.sj_tv, "field 'sjTv'", TextView.class);
    target.hzxmTv = Utils.findRequiredViewAsType(source, R.id.hzxm_tv, "field 'hzxmTv'", TextView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", MultiStateView.class);
    // Only the back view gets a listener; it is kept in a field so unbind can detach it later.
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
    MySubscribeActivity target = this.target;
    // A second unbind finds target null and throws rather than touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.titleLl = null;
    target.contentIv = null;
    target.xmTv = null;
    target.zwTv = null;
    target.yyTv = null;
    target.moneyTv = null;
    target.sjTv = null;
    target.hzxmTv = null;
    target.stateView = null;

    // Removing the listener drops the reference to the activity that the anonymous click class
    // captured.
    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
  }
}
