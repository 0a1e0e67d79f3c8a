/*
 * Connects NoticeDatailsActivity's annotated fields to views found under a root view, and routes
 * clicks on left_back to onViewClicked. Every lookup is a required one: Utils throws if an id is
 * missing, and uses the quoted description in the message. left_back is the only view given a
 * listener. It is also kept in leftBackView so unbind can remove that listener. unbind nulls every
 * bound field and may run once; a second call throws IllegalStateException.
 */
package com.bratanor.newborn.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanor.newborn.R;

public class NoticeDatailsActivity_ViewBinding implements Unbinder {
    private NoticeDatailsActivity target;

    /**
     * Keeps the only view that has a listener, so unbind can detach it without another lookup.
     */
    private View leftBackView;

    @UiThread
    public NoticeDatailsActivity_ViewBinding(NoticeDatailsActivity target) {
        // With no root given, the whole window's decor view is searched, so ids anywhere in the
        // activity's layout resolve.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoticeDatailsActivity_ViewBinding(final NoticeDatailsActivity target, View source) {
        this.target = target;

        target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
        target.leftBackIv = Utils.findRequiredViewAsType(source, R.id.left_back_iv, "field 'leftBackIv'", ImageView.class);
        View view;
        // One lookup serves both the leftBack field and the click target. castView then checks
        // that it is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
        target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", LinearLayout.class);
        leftBackView = view;
        // The debouncing listener stops a fast double tap from calling finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        target.rightIconLl = Utils.findRequiredViewAsType(source, R.id.right_icon_ll, "field 'rightIconLl'", LinearLayout.class);
        target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
        target.articleTitleTv = Utils.findRequiredViewAsType(source, R.id.article_title_tv, "field 'articleTitleTv'", TextView.class);
    }

    @Override
    public void unbind() {
        NoticeDatailsActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusView = null;
        target.leftBackIv = null;
        target.leftBack = null;
        target.titleTv = null;
        target.rightIcon = null;
        target.rightTv = null;
        target.rightIconLl = null;
        target.titleLl = null;
        target.timeTv = null;
        target.contentTv = null;
        target.articleTitleTv = null;

        // Removing the listener drops the anonymous class's reference to the activity, so the view
        // no longer keeps it alive.
        leftBackView.setOnClickListener(null);
        leftBackView = null;
    }
}
