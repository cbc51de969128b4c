/*
 * Holds BalanceAdapter's row views, including the nested RecyclerView. BalanceAdapter assigns
 * every field, itemView included, itself after constructing the holder.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import recycler.BaseViewHolder;

/**
* Used by BalanceAdapter
 * */
public final class GroupViewHolder extends BaseViewHolder {

    public View itemView;
    public TextView title;
    public TextView subtitle;
    public RecyclerView list;

    public ImageView icon;
    public View divider;

    public GroupViewHolder(View itemView) {
        super(itemView);
    }
}
