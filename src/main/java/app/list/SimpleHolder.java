package app.list;

import android.view.View;

import app.recycler.ViewHolder;

/**
 * Holds only the clickable root view of a row.
 */
public final class SimpleHolder  extends ViewHolder {
    public View container;

    public SimpleHolder(View itemView) {
        super(itemView);
    }
}
