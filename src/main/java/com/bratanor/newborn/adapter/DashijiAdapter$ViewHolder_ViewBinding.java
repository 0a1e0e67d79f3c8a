/*
 * Looks up the four views of a DashijiAdapter.ViewHolder by id in the row view and stores them in
 * its fields, then clears them again on unbind. Utils.findRequiredViewAsType puts the quoted field
 * name in its error if an id is missing or has another view type.
 */
package com.bratanor.newborn.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratanor.newborn.R;

public class DashijiAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DashijiAdapter.ViewHolder target;

    @UiThread
    public DashijiAdapter$ViewHolder_ViewBinding(DashijiAdapter.ViewHolder target, View source) {
        this.target = target;

        target.contentIv = Utils.findRequiredViewAsType(source, R.id.content_iv, "field 'contentIv'", ImageView.class);
        target.playIv = Utils.findRequiredViewAsType(source, R.id.play_iv, "field 'playIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DashijiAdapter.ViewHolder target = this.target;
        // unbind may run only once; a second call finds target already null and throws instead of
        // quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentIv = null;
        target.playIv = null;
        target.titleTv = null;
        target.ll = null;
    }
}
