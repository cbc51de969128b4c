/*
 * Holds a MainListAdapter type 1 row: container, title, subtitle, divider, kebab icon and the
 * nested RecyclerView of members.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import recycler.BaseViewHolder;

/** Used by MainListAdapter
* */
public final class NestedViewHolder extends BaseViewHolder {

    public RecyclerView list;
    public View container;
    public TextView title;
    public TextView subtitle;
    public View divider;
    public ImageView icon;
    public NestedViewHolder(View itemView) {
        super(itemView);
    }
}
