/*
 * Binds four ParentImageActivity fields to required views under a root view and gives left_back
 * and right_icon_ll one debounced listener each. Both listeners forward the clicked view to
 * onViewClicked(View), which tells them apart by id. Neither click view is a field on the
 * activity; both are held here only so unbind can detach them. unbind nulls the fields, removes
 * both listeners and may run once.
 */
package com.bratanor.newborn.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bratanor.newborn.R;

public class ParentImageActivity_ViewBinding implements Unbinder {
    private ParentImageActivity target;

    private View leftBackView;
    private View rightIconLlView;

    @UiThread
    public ParentImageActivity_ViewBinding(ParentImageActivity target) {
        // Searches the window's decor view when no root is supplied.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ParentImageActivity_ViewBinding(final ParentImageActivity target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        View view;
        // These ids are looked up only as click sources, so the description names the method and
        // no field.
        view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
        leftBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so onViewClicked can switch on its id.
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
        ParentImageActivity target = this.target;
        // A cleared target means unbind already ran; calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.rightTv = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Both listeners are removed, so neither view keeps the activity reachable after
        // unbinding.
        leftBackView.setOnClickListener(null);
        leftBackView = null;
        rightIconLlView.setOnClickListener(null);
        rightIconLlView = null;
    }
}
