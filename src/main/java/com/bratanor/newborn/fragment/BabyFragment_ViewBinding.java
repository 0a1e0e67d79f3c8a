/*
 * Binds BabyFragment's views with Butter Knife. The constructor looks up ten required views in
 * source, stores them in the fragment's fields and sends clicks on dashiji_rl and sex_ll to
 * onClikc. unbind clears all ten fields, detaches both listeners and nulls the two held views, and
 * it throws IllegalStateException if it is called again.
 */
package com.bratanor.newborn.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanor.newborn.R;
import com.bratanor.newborn.views.RoundImageView;

public class BabyFragment_ViewBinding implements Unbinder {
  private BabyFragment target;

  /**
   * Holds dashiji_rl, and the next field holds sex_ll, only so unbind can remove their click
   * listeners.
   */
  private View view2131296403;

  private View view2131296674;

  public BabyFragment_ViewBinding(final BabyFragment target, View source) {
    this.target = target;

    View view;
    target.leftBackIv = Utils.findRequiredViewAsType(source, R.id.left_back_iv, "field 'leftBackIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.contentIv = Utils.findRequiredViewAsType(source, R.id.content_iv, "field 'contentIv'", RoundImageView.class);
    target.matherNameTv = Utils.findRequiredViewAsType(source, R.id.mather_name_tv, "field 'matherNameTv'", TextView.class);
    // baby_name_et is checked only as a TextView, so any TextView subclass in the layout passes.
    target.babyNameEt = Utils.findRequiredViewAsType(source, R.id.baby_name_et, "field 'babyNameEt'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    target.weightEt = Utils.findRequiredViewAsType(source, R.id.weight_et, "field 'weightEt'", EditText.class);
    target.birthEt = Utils.findRequiredViewAsType(source, R.id.birth_et, "field 'birthEt'", EditText.class);
    target.zhufuTv = Utils.findRequiredViewAsType(source, R.id.zhufu_tv, "field 'zhufuTv'", TextView.class);
    // status_view is fetched without a type check because the field is a plain View.
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
    view = Utils.findRequiredView(source, R.id.dashiji_rl, "method 'onClikc'");
    view2131296403 = view;
    // Debounced, so a quick double tap does not call onClikc twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClikc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_ll, "method 'onClikc'");
    view2131296674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClikc(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BabyFragment target = this.target;
    // A second call throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBackIv = null;
    target.titleTv = null;
    target.contentIv = null;
    target.matherNameTv = null;
    target.babyNameEt = null;
    target.sexTv = null;
    target.weightEt = null;
    target.birthEt = null;
    target.zhufuTv = null;
    target.statusView = null;

    // Detaching the listeners ends their reference to the fragment, which the anonymous classes
    // hold through the final target parameter.
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
    view2131296674.setOnClickListener(null);
    view2131296674 = null;
  }
}
