/*
 * Binds the image-post screen's title, right-hand label, caption box and preview image to the
 * activity's fields. It routes taps on the back control and the header's right control to the
 * shared onViewClicked(View) handler, which switches on view id. unbind() clears the four fields
 * and both listeners and fails if called a second time.
 */
package com.bratanor.newborn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanor.newborn.R;

public class EditImageReleaseActivity_ViewBinding implements Unbinder {
  private EditImageReleaseActivity target;

  private View view7f0900f9;

  private View view7f09017c;

  @UiThread
  public EditImageReleaseActivity_ViewBinding(EditImageReleaseActivity target) {
    // Searches from the window's decor view, so views anywhere in the activity's layout resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditImageReleaseActivity_ViewBinding(final EditImageReleaseActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
    target.releaseTrendsAdd = Utils.findRequiredViewAsType(source, R.id.release_trends_add, "field 'releaseTrendsAdd'", ImageView.class);
    // The back control and the right control share one handler, so each listener forwards the
    // tapped view for its id switch.
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    view7f0900f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The right control has no field on the activity and is kept only here, so unbind() can detach
    // its listener.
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
    EditImageReleaseActivity target = this.target;
    // A repeated unbind() throws instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rightTv = null;
    target.contentEt = null;
    target.releaseTrendsAdd = null;

    // Removing both listeners leaves no view holding the activity after teardown.
    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
    view7f09017c.setOnClickListener(null);
    view7f09017c = null;
  }
}
