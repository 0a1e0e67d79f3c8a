/*
 * Connects YunFuKnowlegeAdapter.ViewHolder's image and two text fields to the views with the
 * matching ids, and unbind sets all three back to null.
 */
package com.bratanor.newborn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratanor.newborn.R;

public class YunFuKnowlegeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private YunFuKnowlegeAdapter.ViewHolder target;

  public YunFuKnowlegeAdapter$ViewHolder_ViewBinding(YunFuKnowlegeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks this id or the view found is not an ImageView.
    target.contentIv = Utils.findRequiredViewAsType(source, R.id.content_iv, "field 'contentIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    YunFuKnowlegeAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentIv = null;
    target.titleTv = null;
    target.contentTv = null;
  }
}
