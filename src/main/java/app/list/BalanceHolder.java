package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler.ListViewHolder;

/**
 * View holder for a balance row; the fields stay null until the adapter fills them.
 */
public final class BalanceHolder extends ListViewHolder {
    public View root;
    public TextView title;
    public TextView amount;
    public ImageView icon;

    public BalanceHolder(View itemView) {
        super(itemView);
        this.root = null;
        this.title = null;
        this.amount = null;
        this.icon = null;
    }
}
