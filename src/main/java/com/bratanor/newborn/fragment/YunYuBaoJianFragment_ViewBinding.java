/*
 * Binds YunYuBaoJianFragment's view fields and click handler to a layout, and releases them later.
 * The constructor finds each id in source, casts it, stores it in the target's field, and sends
 * clicks on baby_tv and mum_tv to target.onViewClicked through debouncing listeners. unbind nulls
 * those fields, detaches both listeners and may run only once.
 */
package com.bratanor.newborn.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanor.newborn.R;
import com.bratanor.newborn.views.CircleImageView;

public class YunYuBaoJianFragment_ViewBinding implements Unbinder {
  private YunYuBaoJianFragment target;

  /**
   * The two clickable views are kept here so that unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View babyTvView;

  private View mumTvView;

  public YunYuBaoJianFragment_ViewBinding(final YunYuBaoJianFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another type, fails at once with an exception naming the field.
    target.leftBackIv = Utils.findRequiredViewAsType(source, R.id.left_back_iv, "field 'leftBackIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", CircleImageView.class);
    target.btTv = Utils.findRequiredViewAsType(source, R.id.bt_tv, "field 'btTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.baby_tv, "field 'babyTv' and method 'onViewClicked'");
    target.babyTv = Utils.castView(view, R.id.baby_tv, "field 'babyTv'", TextView.class);
    babyTvView = view;
    // The debouncing listener drops a rapid repeat click, so one tap cannot start the activity
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mum_tv, "field 'mumTv' and method 'onViewClicked'");
    target.mumTv = Utils.castView(view, R.id.mum_tv, "field 'mumTv'", TextView.class);
    mumTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.typeRecycler = Utils.findRequiredViewAsType(source, R.id.type_recycler, "field 'typeRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    YunYuBaoJianFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBackIv = null;
    target.titleTv = null;
    target.headIv = null;
    target.btTv = null;
    target.contentTv = null;
    target.statusView = null;
    target.recyclerView = null;
    target.babyTv = null;
    target.mumTv = null;
    target.typeRecycler = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the click
    // callbacks.
    babyTvView.setOnClickListener(null);
    babyTvView = null;
    mumTvView.setOnClickListener(null);
    mumTvView = null;
  }
}
