/*
 * Butter Knife view binding for ParentUploadImageActivity. It finds the six views, assigns them to
 * the activity's fields and routes clicks on three of them to onClick through debouncing
 * listeners. unbind reverses all of this and may be called only once.
 */
package com.bratanor.newborn.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanor.newborn.R;

public class ParentUploadImageActivity_ViewBinding implements Unbinder {
  private ParentUploadImageActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners later.
   */
  private View view2131296505;

  private View view2131296636;

  private View view2131296628;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public ParentUploadImageActivity_ViewBinding(ParentUploadImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParentUploadImageActivity_ViewBinding(final ParentUploadImageActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing from the layout or has the wrong view type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.release_trends_add, "field 'releaseTrendsAdd' and method 'onClick'");
    target.releaseTrendsAdd = Utils.castView(view, R.id.release_trends_add, "field 'releaseTrendsAdd'", ImageView.class);
    view2131296628 = view;
    // The debouncing listener drops a repeat click that comes right after the previous one, which
    // guards against double publishes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageRv = Utils.findRequiredViewAsType(source, R.id.release_trends_rv, "field 'imageRv'", RecyclerView.class);
    target.releaseTrendsTv = Utils.findRequiredViewAsType(source, R.id.release_trends_tv, "field 'releaseTrendsTv'", TextView.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onClick'");
    view2131296505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_icon_ll, "method 'onClick'");
    view2131296636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ParentUploadImageActivity target = this.target;
    // A second unbind fails here because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rightTv = null;
    target.releaseTrendsAdd = null;
    target.imageRv = null;
    target.releaseTrendsTv = null;
    target.contentEt = null;

    // Removes each listener so the views no longer hold the activity.
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131296636.setOnClickListener(null);
    view2131296636 = null;
  }
}
