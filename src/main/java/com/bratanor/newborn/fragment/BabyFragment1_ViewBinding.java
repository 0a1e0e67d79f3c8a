/*
 * Binds BabyFragment1's views with Butter Knife. The constructor finds each required view in
 * source, stores it in the fragment's fields and routes clicks on the four icon views to onClikc.
 * unbind removes those listeners and clears every reference, and a second call throws
 * IllegalStateException.
 */
package com.bratanor.newborn.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanor.newborn.R;

public class BabyFragment1_ViewBinding implements Unbinder {
  private BabyFragment1 target;

  /**
   * Holds icon1_iv, and the next three fields hold icon2_iv to icon4_iv in the same way, only so
   * unbind can detach their listeners.
   */
  private View view2131296476;

  private View view2131296477;

  private View view2131296478;

  private View view2131296479;

  public BabyFragment1_ViewBinding(final BabyFragment1 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in the message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.leftBackIv = Utils.findRequiredViewAsType(source, R.id.left_back_iv, "field 'leftBackIv'", ImageView.class);
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
    view = Utils.findRequiredView(source, R.id.icon1_iv, "method 'onClikc'");
    view2131296476 = view;
    // DebouncingOnClickListener drops quick repeated taps before passing the tapped view to
    // onClikc.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClikc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon2_iv, "method 'onClikc'");
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClikc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon3_iv, "method 'onClikc'");
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClikc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon4_iv, "method 'onClikc'");
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClikc(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BabyFragment1 target = this.target;
    // target is cleared first, so a repeated unbind fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.leftBackIv = null;
    target.statusView = null;

    // Removing the listeners drops their hold on the fragment through the captured target
    // parameter.
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
  }
}
