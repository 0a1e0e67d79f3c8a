/*
 * Finds the post detail's views once at construction and writes twelve of them into the activity's
 * fields. It gives seven views debounced click listeners that all call onViewClicked with the
 * tapped view. Every lookup is required, so the layout must contain each id with the expected type
 * or construction throws. unbind() nulls the activity fields, then detaches each listener through
 * the binding's own references and nulls those too. That second half depends on those references,
 * because share_ll and left_back have no activity field.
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

import com.bratanor.newborn.R;
import com.bratanor.newborn.views.CircleImageView;

/**
 * Binds the post detail's views (the class has no @BindView annotations, so its ids are named
 * only here) and sends the seven clicks to onViewClicked(View), which switches on the view id.
 */
public class TieziDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); a null here is how unbind() detects a repeat
     * call.
     */
    private TieziDetailsActivity target;

    /**
     * One reference per clickable view, held only so unbind() can remove its listener.
     */
    private View likeNumTvView;
    private View commentNumTvView;
    private View likeNumIvView;
    private View commentNumIvView;
    private View delIvView;
    private View shareLlView;
    private View leftBackView;

    @UiThread
    public TieziDetailsActivity_ViewBinding(TieziDetailsActivity target) {
        // Binding against the decor view searches the whole window, so it works only after the
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TieziDetailsActivity_ViewBinding(final TieziDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Plain typed lookups: these views get fields but no listener.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
        // The count text here and the icon at like_num_iv below are separate click targets, so
        // onViewClicked receives each id on its own.
        view = Utils.findRequiredView(source, R.id.like_num_tv, "field 'likeNumTv' and method 'onViewClicked'");
        target.likeNumTv = Utils.castView(view, R.id.like_num_tv, "field 'likeNumTv'", TextView.class);
        likeNumTvView = view;
        // Each anonymous listener captures the target parameter, which is why the constructor
        // declares it final.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_num_tv, "field 'commentNumTv' and method 'onViewClicked'");
        target.commentNumTv = Utils.castView(view, R.id.comment_num_tv, "field 'commentNumTv'", TextView.class);
        commentNumTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // contentIv is bound as CircleImageView; any other view class at content_iv would make
        // this lookup throw.
        target.contentIv = Utils.findRequiredViewAsType(source, R.id.content_iv, "field 'contentIv'", CircleImageView.class);
        target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
        target.plRecycler = Utils.findRequiredViewAsType(source, R.id.pl_recycler, "field 'plRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.like_num_iv, "field 'likeNumIv' and method 'onViewClicked'");
        target.likeNumIv = Utils.castView(view, R.id.like_num_iv, "field 'likeNumIv'", ImageView.class);
        likeNumIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_num_iv, "field 'commentNumIv' and method 'onViewClicked'");
        target.commentNumIv = Utils.castView(view, R.id.comment_num_iv, "field 'commentNumIv'", ImageView.class);
        commentNumIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.del_iv, "field 'delIv' and method 'onViewClicked'");
        target.delIv = Utils.castView(view, R.id.del_iv, "field 'delIv'", ImageView.class);
        delIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // share_ll and left_back below are click-only: the description names no field and nothing
        // is written to the activity.
        view = Utils.findRequiredView(source, R.id.share_ll, "method 'onViewClicked'");
        shareLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
        leftBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TieziDetailsActivity target = this.target;
        // Fails fast on a second unbind instead of dereferencing the view references nulled at the
        // end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Activity fields are cleared first; after this the activity must not touch these views.
        target.titleTv = null;
        target.timeTv = null;
        target.contentTv = null;
        target.likeNumTv = null;
        target.commentNumTv = null;
        target.recyclerView = null;
        target.contentIv = null;
        target.nicknameTv = null;
        target.plRecycler = null;
        target.likeNumIv = null;
        target.commentNumIv = null;
        target.delIv = null;

        // Detaching listeners drops the anonymous classes that hold target, so the views stop
        // keeping the activity reachable.
        likeNumTvView.setOnClickListener(null);
        likeNumTvView = null;
        commentNumTvView.setOnClickListener(null);
        commentNumTvView = null;
        likeNumIvView.setOnClickListener(null);
        likeNumIvView = null;
        commentNumIvView.setOnClickListener(null);
        commentNumIvView = null;
        delIvView.setOnClickListener(null);
        delIvView = null;
        shareLlView.setOnClickListener(null);
        shareLlView = null;
        leftBackView.setOnClickListener(null);
        leftBackView = null;
    }
}
