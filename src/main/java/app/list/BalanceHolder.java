/*
 * Caches the views of one balance row; every field starts null and is filled by the adapter right
 * after it inflates the row.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class BalanceHolder extends BaseViewHolder {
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
