/*
 * Looks up the four display views of FeedAndHealthyDetailsActivity in a view tree and stores them
 * into its fields. Clicks on the back view go to its argument-less onViewClicked. unbind, allowed
 * only once, clears those fields and the back view's listener.
 */
package com.bratanor.newborn.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanor.newborn.R;

public class FeedAndHealthyDetailsActivity_ViewBinding implements Unbinder {
  private FeedAndHealthyDetailsActivity target;

  private View leftBackView;

  /**
   * Searches the window's decor view, so the content view must already be set.
   */
  public FeedAndHealthyDetailsActivity_ViewBinding(FeedAndHealthyDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedAndHealthyDetailsActivity_ViewBinding(final FeedAndHealthyDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, because onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FeedAndHealthyDetailsActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contentTv = null;
    target.timeTv = null;
    target.recyclerView = null;

    leftBackView.setOnClickListener(null);
    leftBackView = null;
  }
}
