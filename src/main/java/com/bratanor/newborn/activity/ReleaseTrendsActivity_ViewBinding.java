/*
 * Looks up the activity's views once at construction, stores them in the activity's fields and
 * attaches debounced click listeners to three of them; unbind() later clears those fields and
 * detaches the listeners. Construction has to come after the layout is set, because each lookup is
 * a required one and Butter Knife's Utils throws when an id is missing or the view has the wrong
 * type. The binding keeps its own references to the clickable views, so unbind() can reach them
 * after the activity's fields are nulled. unbind() may run only once.
 */
package com.bratanor.newborn.activity;

import android.support.annotation.UiThread;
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

/**
 * Binds the eight fields the class annotates and sends clicks on left_back, release_trends_add
 * and right_icon_ll to onClick(View), which switches on the view id.
 */
public class ReleaseTrendsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(), which uses null to tell that the bindings are
     * already cleared.
     */
    private ReleaseTrendsActivity target;

    private View releaseTrendsAddView;
    /**
     * left_back and right_icon_ll have no field on the activity, so these references are the only
     * way unbind() reaches them.
     */
    private View leftBackView;
    private View rightIconLlView;

    @UiThread
    public ReleaseTrendsActivity_ViewBinding(ReleaseTrendsActivity target) {
        // The decor view is the window's root, so ids anywhere in the activity's layout resolve
        // through it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReleaseTrendsActivity_ViewBinding(final ReleaseTrendsActivity target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
        // One lookup feeds both the typed field and the listener; the quoted description is used
        // only in the exception message.
        view = Utils.findRequiredView(source, R.id.release_trends_add, "field 'releaseTrendsAdd' and method 'onClick'");
        target.releaseTrendsAdd = Utils.castView(view, R.id.release_trends_add, "field 'releaseTrendsAdd'", ImageView.class);
        releaseTrendsAddView = view;
        // The debouncing listener drops clicks that arrive before it re-enables itself on the main
        // thread, so a quick double tap reaches onClick once, with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imageRv = Utils.findRequiredViewAsType(source, R.id.image_rv, "field 'imageRv'", RecyclerView.class);
        target.releaseTrendsTv = Utils.findRequiredViewAsType(source, R.id.release_trends_tv, "field 'releaseTrendsTv'", TextView.class);
        target.releaseTrendsVideo = Utils.findRequiredViewAsType(source, R.id.release_trends_video, "field 'releaseTrendsVideo'", ImageView.class);
        target.releaseTrendsVideoShow = Utils.findRequiredViewAsType(source, R.id.release_trends_video_show, "field 'releaseTrendsVideoShow'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.left_back, "method 'onClick'");
        leftBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_icon_ll, "method 'onClick'");
        rightIconLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReleaseTrendsActivity target = this.target;
        // Without this check a second call would reach the view references that are nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.rightTv = null;
        target.contentEt = null;
        target.releaseTrendsAdd = null;
        target.imageRv = null;
        target.releaseTrendsTv = null;
        target.releaseTrendsVideo = null;
        target.releaseTrendsVideoShow = null;

        releaseTrendsAddView.setOnClickListener(null);
        releaseTrendsAddView = null;
        leftBackView.setOnClickListener(null);
        leftBackView = null;
        rightIconLlView.setOnClickListener(null);
        rightIconLlView = null;
    }
}
