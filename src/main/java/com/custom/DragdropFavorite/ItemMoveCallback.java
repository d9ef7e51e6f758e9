/*
 * Bridges ItemTouchHelper to the favourites adapter through ItemTouchHelperContract. The adapter
 * hears when a drag picks a row up, each time the dragged row passes another, and when the row is
 * let go. Only vertical moves are allowed.
 */
package com.custom.DragdropFavorite;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bravitix.eparitta.FavoriteActivity.RecyclerViewAdapter.MyViewHolder;

/**
 * Moves favourite rows up and down. A drag starts only from a row's sort handle (through
 * StartDragListener.requestDrag), not by a long press, and rows can't be swiped away.
 */
public class ItemMoveCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperContract mAdapter;

    public ItemMoveCallback(ItemTouchHelperContract adapter) {
        mAdapter = adapter;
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
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Up and down as drag directions, and 0 for swipe, so rows never leave the list sideways.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        // Called once for each row the dragged one passes; returning true tells the helper the
        // move took place, so onRowMoved has to move the item in the adapter for the list to stay
        // in step.
        mAdapter.onRowMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // When a drag ends the state is idle and the holder is null, so only a real pick-up
        // reaches onRowSelected.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            mAdapter.onRowSelected((MyViewHolder) viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The cast ties this callback to lists whose holders are FavoriteActivity's MyViewHolder.
        mAdapter.onRowClear((MyViewHolder) viewHolder);
    }

    public interface ItemTouchHelperContract {

        void onRowMoved(int fromPosition, int toPosition);

        void onRowSelected(MyViewHolder myViewHolder);

        void onRowClear(MyViewHolder myViewHolder);
    }
}
