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

/**
 * Shows people from items; with an empty list it still reports one placeholder row.
 */
public final class ItemListAdapter extends ListAdapter<ListHolder> {
    public RowHolderLink loader;
    public final ActionRequest store;
    public final ArrayList pending;
    public ArrayList items = new ArrayList();

    public ItemListAdapter(ActionRequest actionRequest) {
        this.pending = new ArrayList();
        this.store = actionRequest;
    }

    /**
     * pending is the caller's list, not a copy.
     */
    public ItemListAdapter(ActionRequest actionRequest, ArrayList arrayList) {
        new ArrayList();
        this.store = actionRequest;
        this.pending = arrayList;
    }

    @Override // app.widget.ListAdapter
    public final int getItemCount() {
        // Never below 1, so the empty state always has a row to draw.
        return Math.max(this.items.size(), 1);
    }

    @Override // app.widget.ListAdapter
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Loading runs on a new thread each time the adapter is attached, keeping the UI thread
        // free.
        new Thread(new DispatchRunnable(this, 22, recyclerView)).start();
    }

    @Override // app.widget.ListAdapter
    public final void onBindViewHolder(ListHolder listHolder, int i8) {
        ListRowHolder listRowHolder = (ListRowHolder) listHolder;
        int position = i8;
        // Placeholder row: blank texts and INVISIBLE (4) icon and divider, so the row keeps its
        // size.
        if (this.items.size() <= 0) {
            listRowHolder.titleView.setText(" ");
            listRowHolder.subtitleView.setText(" ");
            listRowHolder.iconView.setImageResource(R.drawable.box_add_outline);
            listRowHolder.iconView.setVisibility(4);
            listRowHolder.divider.setVisibility(4);
            return;
        }
        Person person = (Person) this.items.get(position);
        listRowHolder.titleView.setText(person.firstName);
        // Empty name or detail hides that line (GONE, 8) so no blank gap remains.
        if (person.firstName.isEmpty()) {
            listRowHolder.titleView.setVisibility(8);
        } else {
            listRowHolder.titleView.setVisibility(0);
        }
        listRowHolder.subtitleView.setText(person.lastName);
        if (person.lastName.isEmpty()) {
            listRowHolder.subtitleView.setVisibility(8);
        } else {
            listRowHolder.subtitleView.setVisibility(0);
        }
        ImageView imageView = listRowHolder.iconView;
        imageView.setImageResource(R.drawable.box_add_outline);
        listRowHolder.iconView.setVisibility(0);
        listRowHolder.iconView.setColorFilter(person.getColor());
        // The last row drops its divider.
        if (position == this.items.size() - 1) {
            listRowHolder.divider.setVisibility(8);
        } else {
            listRowHolder.divider.setVisibility(0);
        }
        listRowHolder.itemView.setOnClickListener(new MainClickListener(this, 3));
        listRowHolder.itemView.setOnLongClickListener(new LongClickHandler(this, 2));
    }

    @Override // app.widget.ListAdapter
    public final ListHolder onCreateViewHolder(ViewGroup viewGroup, int i8) {
        View c8 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_login, viewGroup, false);
        ListRowHolder listRowHolder = new ListRowHolder(c8);
        listRowHolder.itemView = c8;
        listRowHolder.titleView = (TextView) c8.findViewById(R.id.text1);
        listRowHolder.subtitleView = (TextView) c8.findViewById(R.id.text2);
        listRowHolder.iconView = (ImageView) c8.findViewById(R.id.icon);
        listRowHolder.divider = c8.findViewById(R.id.divider);
        return listRowHolder;
    }

    @Override // app.widget.ListAdapter
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    }
}
