package app.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import recycler.BaseViewHolder;

/**
 * Base of the app's RecyclerView adapters. A subclass declared raw ({@code extends ListAdapter})
 * binds {@link BaseViewHolder}s; one declared {@code extends ListAdapter<ListHolder>} binds that
 * holder type.
 */
public abstract class ListAdapter<VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    @Override
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public abstract void onBindViewHolder(VH holder, int position);

    /**
     * Redraws every row after the adapter's data changed.
     */
    public final void refresh() {
        notifyDataSetChanged();
    }
}
