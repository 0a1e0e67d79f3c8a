/*
 * Connects YunYuBaoJianRecyclerAdapter.ViewHolder's single text field to R.id.content_tv and
 * clears it in unbind.
 */
package com.bratanor.newborn.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratanor.newborn.R;

public class YunYuBaoJianRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private YunYuBaoJianRecyclerAdapter.ViewHolder target;

  public YunYuBaoJianRecyclerAdapter$ViewHolder_ViewBinding(YunYuBaoJianRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    YunYuBaoJianRecyclerAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;
  }
}
