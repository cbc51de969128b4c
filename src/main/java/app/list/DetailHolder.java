/*
 * Plain holder for one person row: DetailListAdapter.onCreateViewHolder fills these view fields,
 * and its onBindViewHolder writes text, icon and listeners into them.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class DetailHolder extends BaseViewHolder {
    public View container;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;

    public DetailHolder(View itemView) {
        super(itemView);
    }
}
