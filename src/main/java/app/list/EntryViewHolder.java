/*
 * Holds the views of one transfer row; the constructor sets none of these fields, and
 * TransferAdapter.onCreateViewHolder assigns them after creating the holder.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.widget.ListHolder;

public final class EntryViewHolder extends ListHolder {
    public View root;
    public TextView titleView;
    public TextView amountView;
    public TextView detailView;
    public TextView sideView;
    public ImageView iconView;
    public LinearLayout container;

    public EntryViewHolder(View view) {
        super(view);
    }
}
