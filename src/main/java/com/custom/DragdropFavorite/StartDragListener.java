/*
 * Single-method callback that receives the view holder for which a drag is requested.
 */
package com.custom.DragdropFavorite;

import androidx.recyclerview.widget.RecyclerView;

public interface StartDragListener {

    public void requestDrag(RecyclerView.ViewHolder viewHolder);
}
