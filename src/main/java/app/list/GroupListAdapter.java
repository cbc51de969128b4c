/*
 * Shows ActionRequest entries as rows that each contain a horizontal inner RecyclerView. On
 * attach, a ListLoadTask with code 4 runs through TaskRunner together with a DispatchRunnable with
 * code 17 that shares a fresh list; on detach the items are cleared. Binding sets name,
 * description and a tinted list icon, and routes clicks with code 4. It also gives each row a new
 * ItemListAdapter whose RowHolderLink points back at that row's holder.
 */
package app.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaveren.splitbills.R;
import app.cache.group.ActionRequest;
import app.links.RowHolderLink;
import androidx.recyclerview.widget.DefaultItemAnimator;
import app.recycler.EmptyStateListener;
import app.recycler.ListAdapter;
import recycler.BaseViewHolder;
import app.tasks.DispatchRunnable;
import app.threading.TaskRunner;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * Adapter for the items.
 */
public final class GroupListAdapter extends ListAdapter
{
    public ArrayList items;
    //
    public EmptyStateListener listener;

    public boolean loaded;

    public GroupListAdapter()
    {
        this.items = new ArrayList();
        this.loaded = false;
    }

    @Override
    public int getItemCount()
    {
        return this.items.size();
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView)
    {
        final ArrayList localItems = new ArrayList();

        // A null context passes the cast, so the null check below still guards the load.
        final Activity mainActivity = (Activity)recyclerView.getContext();
        if( mainActivity == null)
            return;

        Runnable async = new DispatchRunnable(
                this, 17, localItems
        );
        TaskRunner.execute( mainActivity, new app.loaders.ListLoadTask(
                this, recyclerView, localItems, 4
        ), async );
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView)
    {
        // Items are dropped when the list is detached, and the next attach starts a new load.
        this.items.clear();
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position)
    {
        NestedListHolder newHolder;
        View container;
        TextView titleView;
        TextView subtitleView;
        ImageView iconView;
        final ActionRequest request;

        newHolder = (NestedListHolder) holder;
        // The position is re-read from the holder, replacing the argument, before items is
        // indexed.
        position = newHolder.getPosition();
        request = (ActionRequest) this.items.get(position);

        // bind views
        titleView = newHolder.titleView;
        titleView.setText(request.name);
        //
        subtitleView = newHolder.subtitleView;
        String description = request.description;
        subtitleView.setText(description);

        // set event
        container = newHolder.container;
        container.setOnClickListener(
                new ActionClickListener(
                        this, 4, request
                )
        );

        //
        container.setOnLongClickListener(
                new AdapterLongClickHandler(
                        this, request, 4
                )
        );

        iconView = newHolder.iconView;

        iconView.setImageResource(R.drawable.ic_list);

        //
        iconView.setVisibility(View.VISIBLE);
        // Color the icon
        iconView.setColorFilter(request.getColorValue());

        //
        ItemListAdapter itemsAdapter;
        // A new inner adapter is built on every bind, so a recycled row gets one for the request
        // now bound.
        itemsAdapter = new ItemListAdapter( request );
        // LongClickHandler kind 2 reads this loader, treats its holder as a NestedListHolder and
        // performs a long click on its container, forwarding a long press from the inner list to
        // this row.
        itemsAdapter.loader = new RowHolderLink( newHolder, 23 );

        // bind members
        {
            RecyclerView membersList;
            membersList = newHolder.innerList;
            membersList.setAdapter(itemsAdapter);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        ViewGroup vg;
        View container;

        container = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_with_items, parent, false);

        // custom
        NestedListHolder newHolder;
        newHolder = new NestedListHolder(container);
        newHolder.container = container;

        //
        newHolder.titleView = (TextView) container.findViewById(R.id.shortbilltitle);
        newHolder.subtitleView = (TextView) container.findViewById(R.id.shortbillsubtitle);

        newHolder.divider = container.findViewById(R.id.listitemdivider);
        newHolder.iconView = (ImageView) container.findViewById(R.id.category_icon);

        //
        vg = (ViewGroup) container.findViewById(R.id.shortitem_list);
        newHolder.innerList = (RecyclerView) vg;
        // Orientation 0 is LinearLayoutManager's horizontal constant, with no reversed layout;
        // fixed size tells RecyclerView that item changes do not resize the inner list.
        newHolder.innerList.setHasFixedSize(true);
        // horizontal inner list
        newHolder.innerList.setLayoutManager(new LinearLayoutManager(container.getContext(), 0, false));
        newHolder.innerList.setItemAnimator(new DefaultItemAnimator());

        return newHolder;
    }
}
