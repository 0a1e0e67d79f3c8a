/*
 * Binds TaijiaoMusicActivity's title text and list views from a source view. It gives each of the
 * back, bf_ll and xx_ll views a debounced click listener, and every listener forwards the clicked
 * view to the activity's onViewClicked(View), which switches on its id. References to the three
 * clickable views are kept so that unbind can detach their listeners and clear them along with the
 * activity's fields. unbind can succeed only once.
 */
package com.bratanor.newborn.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanor.newborn.R;

public class TaijiaoMusicActivity_ViewBinding implements Unbinder {
    private TaijiaoMusicActivity target;

    private View view2131296505;
    private View view2131296320;
    private View view2131296817;

    public TaijiaoMusicActivity_ViewBinding(TaijiaoMusicActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public TaijiaoMusicActivity_ViewBinding(final TaijiaoMusicActivity target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
        view2131296505 = view;
        // Debounced, so a rapid second tap is dropped rather than delivered twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passing v lets the single activity method tell the three views apart by id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bf_ll, "method 'onViewClicked'");
        view2131296320 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.xx_ll, "method 'onViewClicked'");
        view2131296817 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        TaijiaoMusicActivity target = this.target;
        // A repeated unbind fails with an exception instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.recyclerView = null;

        // Each listener is removed before its reference is cleared, so the views no longer call
        // back into the released activity.
        view2131296505.setOnClickListener(null);
        view2131296505 = null;
        view2131296320.setOnClickListener(null);
        view2131296320 = null;
        view2131296817.setOnClickListener(null);
        view2131296817 = null;
    }
}
