package com.bratanor.newborn.views;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.bratanor.newborn.R;
import com.bratanor.newborn.adapter.PostArticleImgAdapter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Drag support for the picked-image grids. A long press (see the screens) starts a drag; the
 * image can be moved to another place in the grid, or dropped on the screen's delete strip
 * (R.id.release_trends_tv) to remove it. The last entry, the "+" tile, never moves. Both lists
 * hold the same entries in the same order and change together.
 */
public class MyCallBack extends ItemTouchHelper.Callback {

    public interface DragListener {
        /** True while the dragged image is over the delete strip, and once more after removal. */
        void deleteState(boolean delete);

        /** True when a drag starts, false when it ends. */
        void dragState(boolean start);

        /** The drag has ended and the view is back in place. */
        void clearView();
    }

    private final PostArticleImgAdapter adapter;
    private final ArrayList<String> dragImages;
    private final ArrayList<String> originImages;
    private DragListener dragListener;
    private boolean inDeleteArea = false;

    public MyCallBack(PostArticleImgAdapter adapter, ArrayList<String> dragImages, ArrayList<String> originImages) {
        this.adapter = adapter;
        this.dragImages = dragImages;
        this.originImages = originImages;
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder.getAdapterPosition() == dragImages.size() - 1) {
            return 0;
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION || to == dragImages.size() - 1) {
            return false;
        }
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(dragImages, i, i + 1);
                Collections.swap(originImages, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(dragImages, i, i - 1);
                Collections.swap(originImages, i, i - 1);
            }
        }
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            inDeleteArea = false;
            if (dragListener != null) {
                dragListener.dragState(true);
                dragListener.deleteState(false);
            }
        }
    }

    /**
     * While the finger is down, checks whether the dragged image reaches the delete strip: its
     * bottom edge on screen is at or below the strip's top edge.
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && isCurrentlyActive) {
            View strip = recyclerView.getRootView().findViewById(R.id.release_trends_tv);
            boolean over = false;
            if (strip != null && strip.getVisibility() == View.VISIBLE) {
                int[] rvLocation = new int[2];
                int[] stripLocation = new int[2];
                recyclerView.getLocationOnScreen(rvLocation);
                strip.getLocationOnScreen(stripLocation);
                float itemBottom = rvLocation[1] + viewHolder.itemView.getBottom() + dY;
                over = itemBottom >= stripLocation[1];
            }
            if (over != inDeleteArea) {
                inDeleteArea = over;
                if (dragListener != null) {
                    dragListener.deleteState(over);
                }
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * A drop on the strip skips the animation back to the old place, since the image goes away.
     */
    @Override
    public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        if (inDeleteArea) {
            return 0;
        }
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
    }

    /**
     * The drag has ended. If it ended on the strip, the image is removed from both lists, and the
     * listener hears deleteState(true) with the lists already shorter (so a screen can tell that
     * only the "+" tile is left).
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (inDeleteArea) {
            inDeleteArea = false;
            int position = viewHolder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && position < dragImages.size() - 1) {
                dragImages.remove(position);
                originImages.remove(position);
                adapter.notifyItemRemoved(position);
            }
            if (dragListener != null) {
                dragListener.deleteState(true);
            }
        }
        if (dragListener != null) {
            dragListener.dragState(false);
            dragListener.clearView();
        }
    }
}
