/*
 * Binds views from ReleaseTieziActivity's layout into its fields, including the title field and
 * the hidden-post switch. Taps on three views go to the activity's onClick(View), which dispatches
 * by view id. The two-argument constructor does all the binding, and unbind clears it once.
 */
package com.bratanor.newborn.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.bratanor.newborn.R;

public class ReleaseTieziActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null here means the bindings were already cleared.
     */
    private ReleaseTieziActivity target;

    /**
     * These three fields keep each clickable view so unbind can take its listener off.
     */
    private View view7f0903b2;
    private View view7f090145;
    private View view7f0903c5;

    public ReleaseTieziActivity_ViewBinding(ReleaseTieziActivity target) {
        // Uses the window's decor view as the root, so ids are searched for in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public ReleaseTieziActivity_ViewBinding(final ReleaseTieziActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type, so the
        // layout must provide all of these views.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
        target.titleEt = Utils.findRequiredViewAsType(source, R.id.title_et, "field 'titleEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.release_trends_add, "field 'releaseTrendsAdd' and method 'onClick'");
        target.releaseTrendsAdd = Utils.castView(view, R.id.release_trends_add, "field 'releaseTrendsAdd'", ImageView.class);
        view7f0903b2 = view;
        // The debouncing listener collapses rapid repeat taps into one onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imageRv = Utils.findRequiredViewAsType(source, R.id.release_trends_rv, "field 'imageRv'", RecyclerView.class);
        target.releaseTrendsTv = Utils.findRequiredViewAsType(source, R.id.release_trends_tv, "field 'releaseTrendsTv'", TextView.class);
        // The activity turns this switch's checked state into the is_hidden value it sends.
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", SwitchButton.class);
        // left_back and right_icon_ll are click sources only and have no activity field.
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
        ReleaseTieziActivity target = this.target;
        // A second unbind fails here instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.rightTv = null;
        target.contentEt = null;
        target.titleEt = null;
        target.releaseTrendsAdd = null;
        target.imageRv = null;
        target.releaseTrendsTv = null;
        target.statusTv = null;

        // Listeners are removed before the references are dropped, so the views stop calling the
        // released activity.
        view7f0903b2.setOnClickListener(null);
        view7f0903b2 = null;
        view7f090145.setOnClickListener(null);
        view7f090145 = null;
        view7f0903c5.setOnClickListener(null);
        view7f0903c5 = null;
    }
}
