/*
 * Binds AlipayFragment's views. The constructor finds code_iv and tip_tv under the given root view
 * and assigns them to the fragment, throwing if either is missing or of the wrong type. unbind
 * clears both fields and drops the fragment reference.
 */
package com.bratanor.newborn.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratanor.newborn.R;

public class AlipayFragment_ViewBinding implements Unbinder {
  private AlipayFragment target;

  @UiThread
  public AlipayFragment_ViewBinding(AlipayFragment target, View source) {
    this.target = target;

    target.codeIv = Utils.findRequiredViewAsType(source, R.id.code_iv, "field 'codeIv'", ImageView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlipayFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeIv = null;
    target.tipTv = null;
  }
}
