/*
 * Caches the title, subtitle and icon of one category row; all start null until the adapter sets
 * them after inflating the row.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class CategoryHolder  extends BaseViewHolder {
    public View root;
    public TextView title;
    public TextView subtitle;
    public ImageView icon;

    public CategoryHolder(View itemView) {
        super(itemView);
        this.root = null;
        this.title = null;
        this.subtitle = null;
        this.icon = null;
    }
}
