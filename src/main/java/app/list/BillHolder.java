/*
 * Caches the views of one bill row: the payer name in the title, the amount, description, date, a
 * category or status icon and an attachment marker. Every field starts null until the adapter
 * fills it after inflating the row.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class BillHolder extends BaseViewHolder {

    public View root;
    public TextView title; // Other person
    public TextView subtitle;
    public TextView detailText;
    public LinearLayout detailsLayout;
    public TextView sideText;
    public ImageView statusIcon;
    public ImageView attachmentIcon;

    public BillHolder(View itemView) {
        super(itemView);
        this.root = null;
        this.title = null;
        this.subtitle = null;
        this.detailText = null;
        this.detailsLayout = null;
        this.sideText = null;
        this.statusIcon = null;
        this.attachmentIcon = null;
    }
}
