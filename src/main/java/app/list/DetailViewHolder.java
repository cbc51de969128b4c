/*
 * Holds a detail row's container, title, subtitle, footer and icon, which the creating adapter
 * fills in after construction.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class DetailViewHolder extends BaseViewHolder {

    public View container;
    public TextView title;
    public TextView subtitle;
    public View footer;
    public ImageView icon;
    public DetailViewHolder(View itemView) {
        super(itemView);
    }
}
