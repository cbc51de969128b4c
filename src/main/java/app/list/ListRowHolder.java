/*
 * Plain view holder whose fields start null; ItemListAdapter.onCreateViewHolder fills them after
 * construction, and onBindViewHolder reads them.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.widget.ListHolder;

public final class ListRowHolder extends ListHolder {
    public View divider;
    public ImageView iconView;
    public View itemView;
    public TextView subtitleView;
    public TextView titleView;

    public ListRowHolder(View view) {
        super(view);
    }
}
