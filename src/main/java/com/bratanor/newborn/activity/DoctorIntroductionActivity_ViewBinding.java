/*
 * Binds the doctor profile screen's title, header bar, round avatar image, three detail text views
 * and body text to the activity's fields. It also wires the back control to the activity's
 * no-argument click handler. The constructor fills the fields in a fixed order. unbind() clears
 * all of them and the stored back view's listener, and can be called only once.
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
import com.bratanor.newborn.views.CircleImageView;

public class DoctorIntroductionActivity_ViewBinding implements Unbinder {
  private DoctorIntroductionActivity target;

  private View view7f0900f9;

  @UiThread
  public DoctorIntroductionActivity_ViewBinding(DoctorIntroductionActivity target) {
    // Delegates with the window's decor view, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorIntroductionActivity_ViewBinding(final DoctorIntroductionActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup checks both that the id exists and that the view has the expected class, and
    // fails with the quoted field name if either check fails.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    target.contentIv = Utils.findRequiredViewAsType(source, R.id.content_iv, "field 'contentIv'", CircleImageView.class);
    target.xmTv = Utils.findRequiredViewAsType(source, R.id.xm_tv, "field 'xmTv'", TextView.class);
    target.zwTv = Utils.findRequiredViewAsType(source, R.id.zw_tv, "field 'zwTv'", TextView.class);
    target.yyTv = Utils.findRequiredViewAsType(source, R.id.yy_tv, "field 'yyTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    view7f0900f9 = view;
    // The handler ignores the tapped view, so the listener calls onViewClicked() with no
    // arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorIntroductionActivity target = this.target;
    // Throws on a repeated unbind(), so a second teardown can't silently pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.titleLl = null;
    target.contentIv = null;
    target.xmTv = null;
    target.zwTv = null;
    target.yyTv = null;
    target.contentTv = null;

    // Clearing the listener frees the activity captured by the anonymous listener class.
    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
  }
}
