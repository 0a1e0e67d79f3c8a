/*
 * Butter Knife binding for FeedAndHealthyRecordActivity. The constructor looks up five required
 * views by id and assigns them straight into the activity's fields, then attaches debounced
 * listeners to two clickable views. It keeps the activity and those two views so that unbind can
 * null the fields and detach the listeners. Any missing id makes the constructor throw.
 */
package com.bratanor.newborn.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bratanor.newborn.R;

/**
 * Binds the record list's views (the class has no annotations, so the ids are the ones its sibling
 * screens use for the same fields) and sends clicks on left_back and right_icon_ll to
 * onViewClicked(View).
 */
public class FeedAndHealthyRecordActivity_ViewBinding implements Unbinder {
    /**
     * unbind clears this field, and null marks the binding as already released.
     */
    private FeedAndHealthyRecordActivity target;

    /**
     * These two views are kept only so that unbind can remove their listeners.
     */
    private View leftBackView;
    private View rightIconLlView;

    @UiThread
    public FeedAndHealthyRecordActivity_ViewBinding(FeedAndHealthyRecordActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedAndHealthyRecordActivity_ViewBinding(final FeedAndHealthyRecordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the field if the id is
        // missing or the view is of another type.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", MultiStateView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
        leftBackView = view;
        // DebouncingOnClickListener ignores clicks that arrive before its re-enable post has run,
        // so a fast double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_icon_ll, "method 'onViewClicked'");
        rightIconLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FeedAndHealthyRecordActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.rightIcon = null;
        target.recyclerView = null;
        target.stateView = null;
        target.refreshLayout = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        leftBackView.setOnClickListener(null);
        leftBackView = null;
        rightIconLlView.setOnClickListener(null);
        rightIconLlView = null;
    }
}
