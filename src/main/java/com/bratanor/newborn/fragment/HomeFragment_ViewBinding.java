/*
 * Connects HomeFragment to its layout: the constructor looks up each required view by id, stores
 * it in the fragment's fields, and routes clicks on the notice row and the customer service row to
 * the fragment's onClick. unbind reverses all of this and may be called only once.
 */
package com.bratanor.newborn.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.bratanor.newborn.R;
import com.bratanor.newborn.views.CustomListView;
import com.bratanor.newborn.views.MyVideoPlayer;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields; it becomes null after the first unbind.
   */
  private HomeFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View llNoticeView;
  private View kfLlView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup fails with an exception naming the field if the id is absent from
    // source, so the layout must contain all these views.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.noticeTv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'noticeTv'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", MyVideoPlayer.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", CustomListView.class);
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.playIv = Utils.findRequiredViewAsType(source, R.id.play_iv, "field 'playIv'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_notice, "field 'llNotice' and method 'onClick'");
    target.llNotice = Utils.castView(view, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    llNoticeView = view;
    // A debouncing listener drops repeated clicks that come too quickly before forwarding to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The customer service row is not stored in any fragment field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.kf_ll, "method 'onClick'");
    kfLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.banner = null;
    target.noticeTv = null;
    target.videoView = null;
    target.listView = null;
    target.statusView = null;
    target.playIv = null;
    target.refreshLayout = null;
    target.llNotice = null;
    target.scrollView = null;

    // Listeners are removed so the views no longer hold the old fragment through them.
    llNoticeView.setOnClickListener(null);
    llNoticeView = null;
    kfLlView.setOnClickListener(null);
    kfLlView = null;
  }
}
