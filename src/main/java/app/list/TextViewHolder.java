/*
 * Holds a row's container, title, badge, icon and an amount shown in a VTextView; the creating
 * adapter assigns the fields.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaveren.splitbills.ui.vtext.VTextView;

import recycler.BaseViewHolder;

public final class TextViewHolder extends BaseViewHolder {

    public View container;
    public TextView title;
    public VTextView amountText;
    public ImageView badge;
    public ImageView icon;

    public TextViewHolder(View itemView) {
        super(itemView);
    }
}
