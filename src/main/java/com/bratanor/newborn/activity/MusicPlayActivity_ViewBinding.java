/*
 * Hooks MusicPlayActivity's four control views to its onViewClicked(View). ks_iv is also stored in
 * the activity's ksIv field, while back, sys_iv and xys_iv are held only here. unbind clears ksIv,
 * removes all four listeners and drops the held views. A second call throws.
 */
package com.bratanor.newborn.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanor.newborn.R;

public class MusicPlayActivity_ViewBinding implements Unbinder {
  private MusicPlayActivity target;

  private View view2131296499;

  private View view2131296505;

  private View view2131296726;

  private View view2131296818;

  public MusicPlayActivity_ViewBinding(MusicPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MusicPlayActivity_ViewBinding(final MusicPlayActivity target, View source) {
    this.target = target;

    View view;
    // ks_iv is found as a plain view first, so the same instance can be cast into ksIv and also
    // given the click listener. castView fails if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ks_iv, "field 'ksIv' and method 'onViewClicked'");
    target.ksIv = Utils.castView(view, R.id.ks_iv, "field 'ksIv'", ImageView.class);
    view2131296499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view is passed so that onViewClicked can branch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    view2131296505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_iv, "method 'onViewClicked'");
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xys_iv, "method 'onViewClicked'");
    view2131296818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MusicPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only ksIv is cleared here. The activity's other views are assigned by findViewById in
    // initData and are not touched.
    target.ksIv = null;

    view2131296499.setOnClickListener(null);
    view2131296499 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296818.setOnClickListener(null);
    view2131296818 = null;
  }
}
