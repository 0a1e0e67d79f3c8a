/*
 * Connects MusicPlayLogActivity to its layout through ButterKnife. The constructor finds the title
 * text, the list and the refresh layout by id and stores them in the activity's fields, then sends
 * clicks on the back view to onViewClicked. unbind undoes this once by nulling those fields and
 * detaching the click listener.
 */
package com.bratanor.newborn.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bratanor.newborn.R;

public class MusicPlayLogActivity_ViewBinding implements Unbinder {
  private MusicPlayLogActivity target;

  private View view7f0900f9;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be in
   * place when this runs.
   */
  public MusicPlayLogActivity_ViewBinding(MusicPlayLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MusicPlayLogActivity_ViewBinding(final MusicPlayLogActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Stored in a field so unbind can remove the listener later; the debouncing listener ignores
    // rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    view7f0900f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MusicPlayLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
  }
}
