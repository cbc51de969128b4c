/*
 * Holds a category row's container, title, subtitle and icon, which MainListAdapter fills for type
 * 0.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class SortViewHolder extends BaseViewHolder {

    public View container;
    public TextView title;
    public TextView subtitle;
    public ImageView icon;

    public SortViewHolder(View itemView) {
        super(itemView);
    }
}
