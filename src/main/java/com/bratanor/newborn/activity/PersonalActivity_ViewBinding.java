/*
 * Binds PersonalActivity's views. The constructor looks up five views in the source view and
 * stores them in the activity's fields. It then gives left_back, head_ll and nickname_ll
 * debouncing click listeners that all call onClikc. The three clickable views are kept in fields
 * so unbind can remove their listeners. unbind also clears the activity fields and may run only
 * once.
 */
package com.bratanor.newborn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanor.newborn.R;
import com.bratanor.newborn.views.CircleImageView;

public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  private View view2131296505;

  private View view2131296470;

  private View view2131296566;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Uses the window's decor view as the source, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type. The text names the
    // field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", CircleImageView.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobileTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
    // The same view slot is reused for each clickable view, and each one is copied into its own
    // field for unbind.
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onClikc'");
    view2131296505 = view;
    // The debouncing listener passes the click on through doClick and drops clicks that follow too
    // closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClikc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_ll, "method 'onClikc'");
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClikc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nickname_ll, "method 'onClikc'");
    view2131296566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClikc(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.headIv = null;
    target.nicknameTv = null;
    target.mobileTv = null;
    target.levelTv = null;

    // Listeners are removed before the view references are dropped, so the activity is no longer
    // reachable from these views.
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296566.setOnClickListener(null);
    view2131296566 = null;
  }
}
