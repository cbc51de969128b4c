/*
 * Holds a text row's container, title, subtitle and icon; MainListAdapter uses it for Person rows.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class ItemViewHolder extends BaseViewHolder {

    public View container;
    public TextView title;
    public TextView subtitle;
    public ImageView icon;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
