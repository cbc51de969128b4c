/*
 * Holder for one group row that also owns a horizontal inner RecyclerView; GroupListAdapter fills
 * every field in onCreateViewHolder, and LongClickHandler kind 2 calls performLongClick on its
 * container.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import recycler.BaseViewHolder;

public final class NestedListHolder extends BaseViewHolder {
    public View container;
    public TextView titleView;
    public TextView subtitleView;
    public View divider;
    public ImageView iconView;
    public RecyclerView innerList;

    public NestedListHolder(View itemView) {
        super(itemView);
    }
}
