/*
 * Reserves height pixels under each row before the last item, then paints a rectangle in that gap.
 * height and color return this so they can be chained. The defaults are 1 pixel and a dark gray.
 */
package com.bratanor.newborn.utils;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider line below every row of a vertical list except the last, of the given height and
 * colour.
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private int height = 1;

    public LinearItemDecoration(Activity activity) {
        paint.setColor(activity.getResources().getColor(android.R.color.darker_gray));
    }

    public LinearItemDecoration height(int height) {
        this.height = height;
        return this;
    }

    public LinearItemDecoration color(int color) {
        paint.setColor(color);
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // getItemCount counts every item, not only visible rows. With 5 items, positions 0 to 3
        // get the gap, while the last row and rows with no adapter position get none.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, height);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // Lines span the list width minus its left and right padding.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // The same rule as getItemOffsets, so a line is drawn only where space was reserved.
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the bottom margin and translationY keeps the line under the row while it
            // moves during animations.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
