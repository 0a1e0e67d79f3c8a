/*
 * Butter Knife binding for ShopViewPagerFragment. The constructor assigns the grid and the no-data
 * view, failing at bind time if either id is missing or has another class. unbind nulls both, and
 * a second call throws because the first one clears target.
 */
package com.bratanor.newborn.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratanor.newborn.R;

public class ShopViewPagerFragment_ViewBinding implements Unbinder {
    private ShopViewPagerFragment target;

    public ShopViewPagerFragment_ViewBinding(ShopViewPagerFragment target, View source) {
        this.target = target;

        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
        target.noDataLl = Utils.findRequiredViewAsType(source, R.id.noData_ll, "field 'noDataLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ShopViewPagerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;
        target.noDataLl = null;
    }
}
