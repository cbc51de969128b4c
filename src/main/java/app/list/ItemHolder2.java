package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.BaseViewHolder;

/**
 * View holder for an item row; the fields stay null until the adapter fills them.
 */
public final class ItemHolder2  extends BaseViewHolder {
    public View root;
    public TextView title;
    public TextView subtitle;
    public ImageView icon;

    public ItemHolder2(View itemView) {
        super(itemView);
        this.root = null;
        this.title = null;
        this.subtitle = null;
        this.icon = null;
    }
}
