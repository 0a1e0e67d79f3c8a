/*
 * Binds YunFuKnowlegeDetailsActivity's title text and web view, and wires the back view to
 * onViewClicked through a debouncing listener. unbind clears the fields and the listener, and
 * throws on a second call.
 */
package com.bratanor.newborn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanor.newborn.R;

public class YunFuKnowlegeDetailsActivity_ViewBinding implements Unbinder {
  private YunFuKnowlegeDetailsActivity target;

  private View viewLeftBack;

  @UiThread
  public YunFuKnowlegeDetailsActivity_ViewBinding(YunFuKnowlegeDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YunFuKnowlegeDetailsActivity_ViewBinding(final YunFuKnowlegeDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    viewLeftBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // No view is passed, so the target method is the no-argument onViewClicked.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YunFuKnowlegeDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of touching fields already
    // nulled.
    this.target = null;

    target.titleTv = null;
    target.webView = null;

    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
  }
}
