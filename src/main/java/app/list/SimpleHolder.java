/*
 * Holder with only its root view, used for AddItemAdapter's single add row.
 */
package app.list;

import android.view.View;

import recycler.BaseViewHolder;

public final class SimpleHolder  extends BaseViewHolder {
    public View container;

    public SimpleHolder(View itemView) {
        super(itemView);
    }
}
