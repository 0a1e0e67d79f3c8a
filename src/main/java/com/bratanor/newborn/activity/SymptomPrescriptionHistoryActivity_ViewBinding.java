/*
 * Wires a SymptomPrescriptionHistoryActivity to its layout. The constructor looks up the title
 * text, title row and list views in the source view and stores them on the activity. It also gives
 * the back view a debounced click listener that calls the activity's no-argument onViewClicked.
 * unbind clears the fields and the listener, and it can succeed only once.
 */
package com.bratanor.newborn.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanor.newborn.R;

public class SymptomPrescriptionHistoryActivity_ViewBinding implements Unbinder {
    private SymptomPrescriptionHistoryActivity target;

    private View view2131296505;

    public SymptomPrescriptionHistoryActivity_ViewBinding(SymptomPrescriptionHistoryActivity target) {
        // The one-argument form searches the window's whole decor view, so the activity's layout
        // must already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public SymptomPrescriptionHistoryActivity_ViewBinding(final SymptomPrescriptionHistoryActivity target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
        // The reference is kept so that unbind can detach this listener later.
        view2131296505 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SymptomPrescriptionHistoryActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.titleLl = null;
        target.recyclerView = null;

        view2131296505.setOnClickListener(null);
        view2131296505 = null;
    }
}
