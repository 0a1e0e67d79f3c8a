/*
 * Looks up the title text, title bar and grid views in a view tree and stores them into an
 * ExpertConsultationActivity, and routes clicks from four more views to its onViewClicked. The
 * constructor does every lookup at once and keeps the clicked views so that unbind can detach
 * their listeners and drop all references. unbind may run only once.
 */
package com.bratanor.newborn.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanor.newborn.R;

public class ExpertConsultationActivity_ViewBinding implements Unbinder {
  private ExpertConsultationActivity target;

  private View leftBackView;

  private View zysView;

  private View zzcfView;

  private View wdyyView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  public ExpertConsultationActivity_ViewBinding(ExpertConsultationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExpertConsultationActivity_ViewBinding(final ExpertConsultationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    leftBackView = view;
    // Debounced listener, so a burst of taps yields one onViewClicked call at a time; each view
    // passes itself, letting onViewClicked switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zys_ll, "method 'onViewClicked'");
    zysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zzcf_ll, "method 'onViewClicked'");
    zzcfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wdyy_ll, "method 'onViewClicked'");
    wdyyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExpertConsultationActivity target = this.target;
    // target is cleared before anything else, so a second call fails this check and throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.titleLl = null;
    target.recyclerView = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    zysView.setOnClickListener(null);
    zysView = null;
    zzcfView.setOnClickListener(null);
    zzcfView = null;
    wdyyView.setOnClickListener(null);
    wdyyView = null;
  }
}
