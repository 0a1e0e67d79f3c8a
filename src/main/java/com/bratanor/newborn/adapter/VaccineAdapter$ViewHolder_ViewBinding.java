/*
 * Connects the five view fields of VaccineAdapter.ViewHolder to views in an item layout by id, and
 * clears them again in unbind.
 */
package com.bratanor.newborn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratanor.newborn.R;

public class VaccineAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VaccineAdapter.ViewHolder target;

  public VaccineAdapter$ViewHolder_ViewBinding(VaccineAdapter.ViewHolder target, View source) {
    this.target = target;

    // If an id is missing from the source view, or the view has the wrong type, this throws an
    // exception that names the field.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'ageTv'", TextView.class);
    target.zuoyongTv = Utils.findRequiredViewAsType(source, R.id.zuoyong_tv, "field 'zuoyongTv'", TextView.class);
    target.btnTv = Utils.findRequiredViewAsType(source, R.id.btn_tv, "field 'btnTv'", ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VaccineAdapter.ViewHolder target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.ageTv = null;
    target.zuoyongTv = null;
    target.btnTv = null;
    target.ll = null;
  }
}
