package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's RecyclerView row holders; subclasses keep their views in public fields.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        // itemView must not be null, because RecyclerView.ViewHolder rejects a null view.
        super(itemView);
    }
}
