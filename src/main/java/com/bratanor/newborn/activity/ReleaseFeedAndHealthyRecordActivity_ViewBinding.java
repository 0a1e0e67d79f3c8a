/*
 * Binds views from ReleaseFeedAndHealthyRecordActivity's layout into its fields and routes taps on
 * four views to the activity's onClick(View). The two-argument constructor does all lookups and
 * sets the listeners. unbind reverses this once, clearing the fields and the listeners held in the
 * four view fields.
 */
package com.bratanor.newborn.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanor.newborn.R;

public class ReleaseFeedAndHealthyRecordActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null here means the bindings were already cleared.
     */
    private ReleaseFeedAndHealthyRecordActivity target;

    /**
     * These four fields keep each clickable view so unbind can take its listener off. Nothing else
     * reads them.
     */
    private View view7f0903b2;
    private View view7f090145;
    private View view7f0903c5;
    private View view7f0903e8;

    public ReleaseFeedAndHealthyRecordActivity_ViewBinding(ReleaseFeedAndHealthyRecordActivity target) {
        // Uses the window's decor view as the root, so each id is searched for in the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public ReleaseFeedAndHealthyRecordActivity_ViewBinding(final ReleaseFeedAndHealthyRecordActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has another type, so the
        // layout must contain every one of these views.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
        // This view is both a field and a click source: it is found once, cast for the field, then
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.release_trends_add, "field 'releaseTrendsAdd' and method 'onClick'");
        target.releaseTrendsAdd = Utils.castView(view, R.id.release_trends_add, "field 'releaseTrendsAdd'", ImageView.class);
        view7f0903b2 = view;
        // The debouncing listener collapses rapid repeat taps into one call to the activity's
        // onClick, which tells the sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imageRv = Utils.findRequiredViewAsType(source, R.id.release_trends_rv, "field 'imageRv'", RecyclerView.class);
        target.releaseTrendsTv = Utils.findRequiredViewAsType(source, R.id.release_trends_tv, "field 'releaseTrendsTv'", TextView.class);
        target.feedTimeTv = Utils.findRequiredViewAsType(source, R.id.feed_time_tv, "field 'feedTimeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.feed_time_rl, "field 'feedTimeRl' and method 'onClick'");
        target.feedTimeRl = Utils.castView(view, R.id.feed_time_rl, "field 'feedTimeRl'", RelativeLayout.class);
        view7f0903e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // left_back and right_icon_ll get no activity field; they are only click sources.
        view7f090145 = view = Utils.findRequiredView(source, R.id.left_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f0903c5 = view = Utils.findRequiredView(source, R.id.right_icon_ll, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        ReleaseFeedAndHealthyRecordActivity target = this.target;
        // A second unbind fails here instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.rightTv = null;
        target.contentEt = null;
        target.releaseTrendsAdd = null;
        target.imageRv = null;
        target.releaseTrendsTv = null;
        target.feedTimeTv = null;
        target.feedTimeRl = null;

        // Listeners are detached before the references are dropped, so the views stop calling back
        // into the released activity.
        view7f0903b2.setOnClickListener(null);
        view7f0903b2 = null;
        view7f0903e8.setOnClickListener(null);
        view7f0903e8 = null;
        view7f090145.setOnClickListener(null);
        view7f090145 = null;
        view7f0903c5.setOnClickListener(null);
        view7f0903c5 = null;
    }
}
