/*
 * Makes RecyclerView rows swipe open to uncover buttons instead of being dismissed.
 * DeleteItemTouchHelper only passes its SimpleCallback on to ItemTouchHelper. Rows opt in by
 * implementing DeleteViewHolder, whose foreground view, slide limit and canDelete flag steer every
 * callback. getSwipeDirs decides whether a swipe may start, and getSwipeThreshold and onChildDraw
 * both use getDeleteViewStart, so the open point and the drawn slide agree. clearView then puts
 * the foreground back, while rows that are not DeleteViewHolders get the default ItemTouchHelper
 * behaviour.
 */
package cz.telrivex.postaonline2.infrastructure;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe to reveal: swiping a row slides only its foreground view aside, at most by the width of
 * the action buttons behind it (delete, archive), which the user then taps. The row itself is not
 * removed by the swipe; the list is changed when the action is done.
 */
public class DeleteItemTouchHelper extends ItemTouchHelper {

    /**
     * Takes this class's own SimpleCallback type, so the helper is always built with a callback
     * that knows DeleteViewHolder.
     */
    public DeleteItemTouchHelper(@NonNull SimpleCallback callback) {
        super(callback);
    }

    /**
     * A row that can be swiped: its foreground view, how far the foreground may slide to show the
     * buttons, and whether it can be swiped now.
     */
    public interface DeleteViewHolder {
        View getViewForeground();

        /**
         * Slide limit in pixels; it clamps the drawn offset and, divided by the row width, gives
         * the swipe threshold.
         */
        int getDeleteViewStart();

        /**
         * Checked each time a swipe may start; false makes the row not swipe at all.
         */
        boolean canDelete();
    }

    /**
     * Swipe-only callback for the given directions (ItemTouchHelper.LEFT, RIGHT); rows that are
     * not DeleteViewHolders, or cannot be deleted now, do not swipe.
     */
    public static class SimpleCallback extends ItemTouchHelper.SimpleCallback {

        public SimpleCallback(int swipeDirs) {
            // Drag directions are 0, so rows can never be dragged to reorder, only swiped.
            super(0, swipeDirs);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                              @NonNull RecyclerView.ViewHolder target) {
            // No drag direction is enabled, so no move happens; false tells ItemTouchHelper
            // nothing moved.
            return false;
        }

        @Override
        public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // Returning 0 allows no direction, so the touch is not taken as a swipe.
            if (viewHolder instanceof DeleteViewHolder && ((DeleteViewHolder) viewHolder).canDelete()) {
                return super.getSwipeDirs(recyclerView, viewHolder);
            }
            return 0;
        }

        /**
         * The row counts as swiped open once the foreground has moved by the buttons' width.
         */
        @Override
        public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
            // Before layout the width is 0, which would divide by zero, so the default threshold
            // is used then.
            int width = viewHolder.itemView.getWidth();
            if (viewHolder instanceof DeleteViewHolder && width > 0) {
                // The threshold is a fraction of the row width: buttons 200 px wide on an 800 px
                // row give 0.25, and buttons wider than the row are capped at 1.
                return Math.min(1f, ((DeleteViewHolder) viewHolder).getDeleteViewStart() / (float) width);
            }
            return super.getSwipeThreshold(viewHolder);
        }

        /**
         * The swiped row stays open on its buttons until the list is refreshed.
         */
        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (viewHolder instanceof DeleteViewHolder) {
                // Hands over the foreground view rather than itemView, so the buttons behind it
                // are left alone.
                getDefaultUIUtil().onSelected(((DeleteViewHolder) viewHolder).getViewForeground());
            } else {
                super.onSelectedChanged(viewHolder, actionState);
            }
        }

        @Override
        public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                                @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY,
                                int actionState, boolean isCurrentlyActive) {
            if (viewHolder instanceof DeleteViewHolder) {
                DeleteViewHolder deleteViewHolder = (DeleteViewHolder) viewHolder;
                float limit = deleteViewHolder.getDeleteViewStart();
                // Clamps dX to plus or minus the limit: with limit 200, dX -350 draws at -200 and
                // dX 120 draws at 120, so the foreground never slides past the buttons.
                float limitedDx = Math.max(-limit, Math.min(limit, dX));
                // Only the foreground is moved; itemView and its buttons stay in place.
                getDefaultUIUtil().onDraw(c, recyclerView, deleteViewHolder.getViewForeground(), limitedDx, dY,
                        actionState, isCurrentlyActive);
            } else {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        }

        @Override
        public void onChildDrawOver(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                                    RecyclerView.ViewHolder viewHolder, float dX, float dY,
                                    int actionState, boolean isCurrentlyActive) {
            if (viewHolder instanceof DeleteViewHolder) {
                DeleteViewHolder deleteViewHolder = (DeleteViewHolder) viewHolder;
                float limit = deleteViewHolder.getDeleteViewStart();
                // Same clamp as onChildDraw, so drawing over the row matches the drawn offset.
                float limitedDx = Math.max(-limit, Math.min(limit, dX));
                getDefaultUIUtil().onDrawOver(c, recyclerView, deleteViewHolder.getViewForeground(), limitedDx, dY,
                        actionState, isCurrentlyActive);
            } else {
                super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            if (viewHolder instanceof DeleteViewHolder) {
                // Runs once the interaction and its animation are over and resets the foreground
                // view that onChildDraw moved, so a reused holder does not start shifted.
                getDefaultUIUtil().clearView(((DeleteViewHolder) viewHolder).getViewForeground());
            } else {
                super.clearView(recyclerView, viewHolder);
            }
        }
    }
}
