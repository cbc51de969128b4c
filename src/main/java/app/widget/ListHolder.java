package app.widget;

import android.view.View;

import recycler.BaseViewHolder;

/**
 * Row holder of the adapters declared as {@code ListAdapter<ListHolder>}.
 */
public abstract class ListHolder extends BaseViewHolder {

    /**
     * Only passes the row view to BaseViewHolder.
     */
    public ListHolder(View itemView) {
        super(itemView);
    }
}
