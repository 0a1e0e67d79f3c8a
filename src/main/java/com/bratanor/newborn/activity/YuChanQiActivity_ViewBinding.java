/*
 * Binds YuChanQiActivity's five view fields and six click targets, looking each view up by id
 * under a root view, which is the window's decor view by default. Every click goes through a
 * DebouncingOnClickListener, which drops rapid repeat clicks, and passes the clicked view to
 * onViewClicked so the activity can switch on its id. unbind reverses this work once: it clears
 * the activity's fields, detaches each listener and nulls the stored views, and a second call
 * throws.
 */
package com.bratanor.newborn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanor.newborn.R;

public class YuChanQiActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null is how unbind tells that the bindings were
   * already cleared.
   */
  private YuChanQiActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners later.
   */
  private View viewLeftBack;

  private View viewJisuanYunchanqiLl;

  private View viewSureTv;

  private View viewYuchanqiLl;

  private View viewMociLl;

  private View viewZhouqiLl;

  @UiThread
  public YuChanQiActivity_ViewBinding(YuChanQiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuChanQiActivity_ViewBinding(final YuChanQiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.yuchanqiTv = Utils.findRequiredViewAsType(source, R.id.yuchanqi_tv, "field 'yuchanqiTv'", TextView.class);
    target.mociTv = Utils.findRequiredViewAsType(source, R.id.moci_tv, "field 'mociTv'", TextView.class);
    target.zhouqiTv = Utils.findRequiredViewAsType(source, R.id.zhouqi_tv, "field 'zhouqiTv'", TextView.class);
    target.typeLl = Utils.findRequiredViewAsType(source, R.id.type_ll, "field 'typeLl'", LinearLayout.class);
    // Each clickable view is stored before its listener is set, and every listener forwards the
    // view itself.
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    viewLeftBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuchanqi_ll, "method 'onViewClicked'");
    viewYuchanqiLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jisuan_yunchanqi_ll, "method 'onViewClicked'");
    viewJisuanYunchanqiLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.moci_ll, "method 'onViewClicked'");
    viewMociLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhouqi_ll, "method 'onViewClicked'");
    viewZhouqiLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_tv, "method 'onViewClicked'");
    viewSureTv = view;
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
    YuChanQiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled here, so the activity must not touch them after
    // unbind.
    target.titleTv = null;
    target.yuchanqiTv = null;
    target.mociTv = null;
    target.zhouqiTv = null;
    target.typeLl = null;

    // Removing the listeners drops their references to the activity, which they hold through
    // target.
    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
    viewYuchanqiLl.setOnClickListener(null);
    viewYuchanqiLl = null;
    viewJisuanYunchanqiLl.setOnClickListener(null);
    viewJisuanYunchanqiLl = null;
    viewMociLl.setOnClickListener(null);
    viewMociLl = null;
    viewZhouqiLl.setOnClickListener(null);
    viewZhouqiLl = null;
    viewSureTv.setOnClickListener(null);
    viewSureTv = null;
  }
}
