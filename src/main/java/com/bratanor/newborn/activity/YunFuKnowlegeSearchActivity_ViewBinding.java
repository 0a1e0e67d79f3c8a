/*
 * Finds the search screen's list, refresh container and input field when constructed. It routes
 * taps on the back control and the search text to onViewClicked with the tapped view. The three
 * field lookups run before any listener is set, and each is required, so a missing id aborts
 * construction before any click is wired. unbind() may be called once; it nulls the fields and
 * then removes both listeners.
 */
package com.bratanor.newborn.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bratanor.newborn.R;

/**
 * Binds the three fields the class annotates and sends clicks on left_back and search_tv to
 * onViewClicked(View), which switches on the view id.
 */
public class YunFuKnowlegeSearchActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind(); a null value means the bindings are cleared.
     */
    private YunFuKnowlegeSearchActivity target;

    /**
     * Neither clickable view has an activity field, so these are the only references unbind() has
     * to them.
     */
    private View leftBackView;
    private View searchTvView;

    @UiThread
    public YunFuKnowlegeSearchActivity_ViewBinding(YunFuKnowlegeSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YunFuKnowlegeSearchActivity_ViewBinding(final YunFuKnowlegeSearchActivity target, View source) {
        this.target = target;

        // refreshLayout is bound as SmartRefreshLayout, so the layout must use that class at this
        // id.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
        leftBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_tv, "method 'onViewClicked'");
        searchTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        YunFuKnowlegeSearchActivity target = this.target;
        // Guards the listener removals below, which would fail on the already-nulled references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.searchEt = null;

        leftBackView.setOnClickListener(null);
        leftBackView = null;
        searchTvView.setOnClickListener(null);
        searchTvView = null;
    }
}
