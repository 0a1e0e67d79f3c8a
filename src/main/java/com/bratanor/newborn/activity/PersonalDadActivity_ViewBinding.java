/*
 * Wires PersonalDadActivity's view fields and click handlers once its content view exists. The
 * constructor fills titleTv, rightTv, recyclerView and refreshLayout from the source tree and
 * fails fast on any missing id. It then gives left_back, right_icon_ll and go_tv debounced
 * listeners that all call the same handler. unbind undoes every step and may be called only once.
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

/**
 * Binds the four fields the class annotates and sends clicks on left_back, right_icon_ll and
 * go_tv to onViewClicked(View), which switches on the view id.
 */
public class PersonalDadActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind detects that null and throws.
     */
    private PersonalDadActivity target;

    /**
     * These views are kept only so their listeners can be detached in unbind.
     */
    private View leftBackView;
    private View rightIconLlView;
    private View goTvView;

    @UiThread
    public PersonalDadActivity_ViewBinding(PersonalDadActivity target) {
        // Uses the decor view, so setContentView must have run first or the required lookups
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalDadActivity_ViewBinding(final PersonalDadActivity target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the field if the id is absent or the
        // view has the wrong type.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
        leftBackView = view;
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
        // go_tv uses the same handler as the other two, so onViewClicked must branch on the view
        // id.
        view = Utils.findRequiredView(source, R.id.go_tv, "method 'onViewClicked'");
        goTvView = view;
        // Debouncing ignores a second click posted before the first has finished, so a quick
        // double tap acts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PersonalDadActivity target = this.target;
        // Clearing target first makes a repeated unbind fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.rightTv = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Detaching the listeners releases their captured reference to the activity.
        leftBackView.setOnClickListener(null);
        leftBackView = null;
        rightIconLlView.setOnClickListener(null);
        rightIconLlView = null;
        goTvView.setOnClickListener(null);
        goTvView = null;
    }
}
