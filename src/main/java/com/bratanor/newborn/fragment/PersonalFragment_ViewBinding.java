/*
 * Binds PersonalFragment's views with Butter Knife: the constructor looks up six views into the
 * fragment's fields and gives twelve clickable views a debouncing listener that forwards each
 * click to target.onClikc. Every listener calls the same method with the clicked view, so onClikc
 * is the single place where these views are told apart. Each clickable view is also kept in a
 * field of its own so that unbind can later detach its listener. unbind is meant to run once after
 * the constructor: it nulls the fragment's view fields and listeners, and it throws if it is
 * called again.
 */
package com.bratanor.newborn.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanor.newborn.R;
import com.bratanor.newborn.views.CircleImageView;

public class PersonalFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first thing in unbind. A null value here marks the
     * bindings as cleared, and that is how a second unbind is detected.
     */
    private PersonalFragment target;

    /**
     * Each of these twelve fields holds one clickable view found in the constructor. They are read
     * only by unbind, which removes the listener each one was given.
     */
    private View view2131296596;
    private View view2131296381;
    private View view2131296371;
    private View view2131296672;
    private View view2131296293;
    private View view2131296402;
    private View view2131296556;
    private View view2131296673;
    private View view2131296304;
    private View view2131296609;
    private View view2131296820;
    private View view2131296822;

    /**
     * Must run against a source view whose hierarchy contains every id below. The fragment's
     * fields are filled here, and no click can reach onClikc until this finishes.
     */
    public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws at bind time, quoting the field text, if the id is missing
        // from source or the view is of another class. A layout that drops or retypes one of these
        // ids fails here rather than later.
        target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", CircleImageView.class);
        target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
        target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
        target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobileTv'", TextView.class);
        target.codeIv = Utils.findRequiredViewAsType(source, R.id.code_iv, "field 'codeIv'", ImageView.class);
        target.lxfsTv = Utils.findRequiredViewAsType(source, R.id.lxfs_tv, "field 'lxfsTv'", TextView.class);
        // The local view is reused for every clickable id, so each lookup is copied into its own
        // field right away, before the next lookup overwrites the local.
        view = Utils.findRequiredView(source, R.id.personal_ll, "method 'onClikc'");
        view2131296596 = view;
        // The listener calls onClikc through the constructor's final target parameter rather than
        // this.target. It therefore keeps a reference to the fragment for as long as the view
        // keeps the listener. Butter Knife's debouncing listener drops a further click that
        // arrives before the current one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClikc(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.code_ll, "method 'onClikc'");
        view2131296381 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClikc(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.chongzhi_tv, "method 'onClikc'");
        view2131296371 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClikc(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_ll, "method 'onClikc'");
        view2131296672 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClikc(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.address_ll, "method 'onClikc'");
        view2131296293 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClikc(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dad_ll, "method 'onClikc'");
        view2131296402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClikc(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mum_ll, "method 'onClikc'");
        view2131296556 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClikc(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_ll1, "method 'onClikc'");
        view2131296673 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClikc(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.baby_ll, "method 'onClikc'");
        view2131296304 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClikc(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qwcz_iv, "method 'onClikc'");
        view2131296609 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClikc(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yhxy_tv, "method 'onClikc'");
        view2131296820 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClikc(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yszc_tv, "method 'onClikc'");
        view2131296822 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClikc(p0);
            }
        });
    }

    /**
     * Copies target and nulls the field before touching any views, so a second call hits the null
     * check and throws IllegalStateException instead of working on a cleared fragment.
     */
    @Override
    public void unbind() {
        PersonalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fragment's references are cleared here; the views themselves stay in their
        // hierarchy.
        target.headIv = null;
        target.nicknameTv = null;
        target.levelTv = null;
        target.mobileTv = null;
        target.codeIv = null;
        target.lxfsTv = null;

        // Removing each listener drops its captured reference to the fragment, so a view that
        // outlives the fragment does not keep it reachable.
        view2131296596.setOnClickListener(null);
        view2131296596 = null;
        view2131296381.setOnClickListener(null);
        view2131296381 = null;
        view2131296371.setOnClickListener(null);
        view2131296371 = null;
        view2131296672.setOnClickListener(null);
        view2131296672 = null;
        view2131296293.setOnClickListener(null);
        view2131296293 = null;
        view2131296402.setOnClickListener(null);
        view2131296402 = null;
        view2131296556.setOnClickListener(null);
        view2131296556 = null;
        view2131296673.setOnClickListener(null);
        view2131296673 = null;
        view2131296304.setOnClickListener(null);
        view2131296304 = null;
        view2131296609.setOnClickListener(null);
        view2131296609 = null;
        view2131296820.setOnClickListener(null);
        view2131296820 = null;
        view2131296822.setOnClickListener(null);
        view2131296822 = null;
    }
}
