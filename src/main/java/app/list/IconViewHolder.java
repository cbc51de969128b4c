/*
 * Row holder for a single icon; root and iconView stay null until its creator sets them.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;

import app.widget.ListHolder;

public final class IconViewHolder extends ListHolder {
    public View root;
    public ImageView iconView;

    public IconViewHolder(View view) {
        super(view);
    }
}
