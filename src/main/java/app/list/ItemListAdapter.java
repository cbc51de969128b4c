/*
 * Shows a list of persons in ListRowHolder rows, with a single blank placeholder row when the list
 * is empty. Attaching to a RecyclerView starts a new thread running a DispatchRunnable with this
 * adapter, and binding sets a MainClickListener and a LongClickHandler on each filled row. items
 * holds the Person objects being bound.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaveren.splitbills.R;

import app.contacts.Person;
import app.links.RowHolderLink;
import app.cache.group.ActionRequest;
import app.actions.MainClickListener;
import app.tasks.DispatchRunnable;
import app.recycler.ListAdapter;
import app.widget.ListHolder;

import java.util.ArrayList;

public final class ItemListAdapter extends ListAdapter<ListHolder> {
    public RowHolderLink loader;
    public final ActionRequest store;
    public final ArrayList pending;
    /**
     * Starts empty and is read by getItemCount and onBindViewHolder; its elements are cast to
     * Person when bound.
     */
    public ArrayList items = new ArrayList();

    public ItemListAdapter(ActionRequest actionRequest) {
        this.pending = new ArrayList();
        this.store = actionRequest;
    }

    /**
     * This constructor keeps the caller's pending list instead of creating a fresh one.
     */
    public ItemListAdapter(ActionRequest actionRequest, ArrayList pending) {
        this.store = actionRequest;
        this.pending = pending;
    }

    @Override // app.widget.ListAdapter
    public final int getItemCount() {
        // Never returns less than one: with zero items it reports one row, which onBindViewHolder
        // fills as the blank placeholder; with three items it reports three.
        return Math.max(this.items.size(), 1);
    }

    @Override // app.widget.ListAdapter
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The work runs on a new thread, not the calling one, so this method returns before that
        // work finishes.
        new Thread(new DispatchRunnable(this, 22, recyclerView)).start();
    }

    @Override // app.widget.ListAdapter
    public final void onBindViewHolder(ListHolder listHolder, int position) {
        ListRowHolder listRowHolder = (ListRowHolder) listHolder;
        // The placeholder still sets the icon image but hides it and the divider with INVISIBLE,
        // which keeps their space in the layout, unlike GONE.
        if (this.items.size() <= 0) {
            listRowHolder.titleView.setText(" ");
            listRowHolder.subtitleView.setText(" ");
            listRowHolder.iconView.setImageResource(R.drawable.box_add_outline);
            listRowHolder.iconView.setVisibility(View.INVISIBLE);
            listRowHolder.divider.setVisibility(View.INVISIBLE);
            return;
        }
        Person person = (Person) this.items.get(position);
        listRowHolder.titleView.setText(person.firstName);
        // An empty name collapses its text view with GONE, and a non-empty one restores VISIBLE,
        // which a recycled row needs after it has shown an empty name.
        if (person.firstName.isEmpty()) {
            listRowHolder.titleView.setVisibility(View.GONE);
        } else {
            listRowHolder.titleView.setVisibility(View.VISIBLE);
        }
        listRowHolder.subtitleView.setText(person.lastName);
        if (person.lastName.isEmpty()) {
            listRowHolder.subtitleView.setVisibility(View.GONE);
        } else {
            listRowHolder.subtitleView.setVisibility(View.VISIBLE);
        }
        ImageView imageView = listRowHolder.iconView;
        imageView.setImageResource(R.drawable.box_add_outline);
        listRowHolder.iconView.setVisibility(View.VISIBLE);
        listRowHolder.iconView.setColorFilter(person.getColor());
        // Only the last person row hides its divider; with two items, position 1 has none and
        // position 0 shows one.
        if (position == this.items.size() - 1) {
            listRowHolder.divider.setVisibility(View.GONE);
        } else {
            listRowHolder.divider.setVisibility(View.VISIBLE);
        }
        listRowHolder.itemView.setOnClickListener(new MainClickListener(this, 3));
        listRowHolder.itemView.setOnLongClickListener(new LongClickHandler(this, 2));
    }

    @Override // app.widget.ListAdapter
    public final ListHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_login, viewGroup, false);
        ListRowHolder listRowHolder = new ListRowHolder(view);
        // The holder's views are assigned here rather than in its constructor.
        listRowHolder.itemView = view;
        listRowHolder.titleView = (TextView) view.findViewById(R.id.text1);
        listRowHolder.subtitleView = (TextView) view.findViewById(R.id.text2);
        listRowHolder.iconView = (ImageView) view.findViewById(R.id.icon);
        listRowHolder.divider = view.findViewById(R.id.divider);
        return listRowHolder;
    }

    @Override // app.widget.ListAdapter
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    }
}
