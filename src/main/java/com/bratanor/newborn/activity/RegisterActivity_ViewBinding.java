/*
 * Binds a RegisterActivity's layout views into its fields and sends clicks on the get-code, back
 * and confirm views to target.onViewClicked, which receives the clicked view. unbind later undoes
 * both steps. The constructor must run after the activity's content is set, because every lookup
 * is a required one and fails when the id is absent. The three view fields exist only so unbind
 * can detach the listeners the constructor attached.
 */
package com.bratanor.newborn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanor.newborn.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view2131296458;

  private View view2131296505;

  private View view2131296724;

  /**
   * Uses the window's decor view as the search root, so the lookups cover the whole activity
   * content.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.ncEt = Utils.findRequiredViewAsType(source, R.id.nc_et, "field 'ncEt'", EditText.class);
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobileEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    // getCode_tv needs both a field and a click handler, so it is found once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.getCode_tv, "field 'getCodeTv' and method 'onViewClicked'");
    target.getCodeTv = Utils.castView(view, R.id.getCode_tv, "field 'getCodeTv'", TextView.class);
    view2131296458 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newPwdEt = Utils.findRequiredViewAsType(source, R.id.newPwd_et, "field 'newPwdEt'", EditText.class);
    target.sureNewPwdEt = Utils.findRequiredViewAsType(source, R.id.sureNewPwd_et, "field 'sureNewPwdEt'", EditText.class);
    // left_back and sure_tv have no field in the activity; only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    view2131296505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_tv, "method 'onViewClicked'");
    view2131296724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Setting target to null right away marks the binding as spent, so a second unbind fails here
    // instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.ncEt = null;
    target.mobileEt = null;
    target.codeEt = null;
    target.getCodeTv = null;
    target.newPwdEt = null;
    target.sureNewPwdEt = null;

    // The listeners are removed so the views stop holding the anonymous handlers, which capture
    // target.
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
  }
}
