/*
 * Wires a ModifyPwdActivity to its layout: the constructor looks up the title text and the three
 * password inputs into the activity's fields, and sends clicks on the back and confirm views to
 * onViewClicked(View). unbind undoes all of it. The two clicked views are held in fields so that
 * unbind can detach their listeners, and one binding can be unbound only once.
 */
package com.bratanor.newborn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanor.newborn.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  private View view2131296505;

  private View view2131296724;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs, or the required lookups below fail.
   */
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type. The quoted text
    // names the field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.oldPwdEt = Utils.findRequiredViewAsType(source, R.id.old_pwd_et, "field 'oldPwdEt'", EditText.class);
    target.newPwdEt = Utils.findRequiredViewAsType(source, R.id.newPwd_et, "field 'newPwdEt'", EditText.class);
    target.sureNewPwdEt = Utils.findRequiredViewAsType(source, R.id.sureNewPwd_et, "field 'sureNewPwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    view2131296505 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap on back or
    // confirm does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_tv, "method 'onViewClicked'");
    view2131296724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.oldPwdEt = null;
    target.newPwdEt = null;
    target.sureNewPwdEt = null;

    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
  }
}
