/*
 * Shows a RecyclerView list with exactly one "add" row, inflated from list_item_add into a
 * SimpleHolder. On bind, a click on that row goes to MainClickListener with code 2, and a long
 * click goes to LongClickHandler kind 1.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaveren.splitbills.R;
import app.actions.MainClickListener;
import app.recycler.ListAdapter;
import recycler.BaseViewHolder;

/**
 * Adapter: ListAdapter restricted to a single "add" item.
 */
public final class AddItemAdapter
extends ListAdapter
{

    public AddItemAdapter() {

    }

    @Override
    public int getItemCount()
    {
        // The count is fixed at one whatever data exists, so the add entry is the only row this
        // adapter presents.
        return 1;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        return;
    }

    /**
     * Bind items with views, called multiple times
     */
    @Override
    public void onBindViewHolder( BaseViewHolder holder, final int position)
    {
        // set event
        ( (SimpleHolder) holder).container.setOnClickListener(
                new MainClickListener(this, 2)
        );
        ( (SimpleHolder) holder).container.setOnLongClickListener(new LongClickHandler(this, 1) );

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View container;
        container = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_add, parent, false);

        // custom
        SimpleHolder newHolder;
        // The holder's container is filled right after, because onBindViewHolder attaches both
        // listeners to it.
        newHolder = new SimpleHolder(container);

        //
        newHolder.container = container;

        //

        return newHolder;
    }
}
