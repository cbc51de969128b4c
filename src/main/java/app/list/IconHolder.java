/*
 * Holder for one selectable icon. Besides its views, it stores its bound position and a weak
 * reference to the owning IconListAdapter, which LongClickHandler kind 0 reads to reach the
 * adapter's callback.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

import recycler.BaseViewHolder;

public final class IconHolder extends BaseViewHolder {
    public View container;
    public ImageView iconView;
    public LinearLayout layoutView;
    //
    public int position;
    public WeakReference ownerRef;

    public IconHolder(final View container) {
        super(container);
    }
}
