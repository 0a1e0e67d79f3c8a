/*
 * Butter Knife binding for ShopFragment. The constructor fills the fragment's five view fields
 * from the source view, and unbind nulls them again. No listeners are set, so unbind only clears
 * references. Because target is nulled on the first call, a second unbind throws
 * IllegalStateException.
 */
package com.bratanor.newborn.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratanor.newborn.R;

public class ShopFragment_ViewBinding implements Unbinder {
    private ShopFragment target;

    public ShopFragment_ViewBinding(ShopFragment target, View source) {
        this.target = target;

        // Each typed lookup fails at bind time if the id is missing or the view has another class.
        // statusView uses the untyped lookup, since the fragment only sets its layout params.
        target.leftBackIv = Utils.findRequiredViewAsType(source, R.id.left_back_iv, "field 'leftBackIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ShopFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftBackIv = null;
        target.titleTv = null;
        target.statusView = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
