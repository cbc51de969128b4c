/*
 * Lists stored categories in a RecyclerView. Attaching calls reload. When Category.version differs
 * from the version last loaded, reload starts a ListLoadTask through TaskRunner with a
 * DispatchRunnable to follow; otherwise it only redraws the current rows. Detaching empties the
 * list and forgets the version, so the next attach loads again.
 */
package app.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import entries.Category;
import app.icons.CategoryIcons;
import app.recycler.ListAdapter;
import recycler.BaseViewHolder;
import app.links.OwnerLink;
import app.tasks.DispatchRunnable;
import app.threading.TaskRunner;

import java.util.ArrayList;

public final class CategoryListAdapter extends ListAdapter {
    public OwnerLink helper;
    public final ArrayList items;
    public boolean loading = false;
    /**
     * Category.version when the last load started; Long.MIN_VALUE means nothing has been loaded.
     */
    public long lastUpdate = Long.MIN_VALUE;

    public CategoryListAdapter() {
        this.items = new ArrayList();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The view's context must be an Activity, or this cast throws.
        reload((Activity) recyclerView.getContext());
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Clearing means the next attach finds an empty list to refill, so it must load again.
        this.items.clear();
        this.lastUpdate = Long.MIN_VALUE;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                2131427387, parent, false);

        CategoryHolder holder = new CategoryHolder(v);
        holder.root = v;
        holder.title = (TextView) v.findViewById(2131231047);
        holder.subtitle = (TextView) v.findViewById(2131231048);
        holder.icon = (ImageView) v.findViewById(2131231019);
        return holder;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        CategoryHolder holder = (CategoryHolder) viewHolder;
        // Indexed by the position argument. There is no placeholder row, since getItemCount can
        // return 0.
        final Category item = (Category) items.get(position);
        String name = item.name;

        holder.title.setText(name);

        holder.subtitle.setVisibility(View.GONE);
        // Each bind attaches listeners for this category, replacing those of the row it showed
        // before.
        holder.root.setOnClickListener(new ActionClickListener(this, 3, item));
        holder.root.setOnLongClickListener(new AdapterLongClickHandler(this, item, 3));
        holder.icon.setImageResource(CategoryIcons.iconFor(item.iconIndex));
        holder.icon.setVisibility(View.VISIBLE);
        holder.icon.setColorFilter(item.getColor());
    }

    @Override
    public final int getItemCount() {
        // Unlike the bill and balance lists, zero items means no rows at all.
        return this.items.size();
    }

    // Reloads only when the stored entries changed, otherwise refreshes the rows
    public final void reload(Activity activity) {
        long savedVersion = Category.version;

        // Same version: the items are reused and all rows are rebound. For example, with 8 items
        // this calls notifyItemRangeChanged(0, 8).
        if (this.lastUpdate == savedVersion) {
            int size = this.items.size();
            notifyItemRangeChanged(0, size);
        } else {
            // Recorded before the load runs, so a second reload before it finishes takes the first
            // branch instead of starting another load.
            this.lastUpdate = savedVersion;
            // A fresh list is given both to the loader and to the follow-up DispatchRunnable.
            ArrayList<Category> tmp = new ArrayList<>();

            TaskRunner.execute(activity,
                    new app.loaders.ListLoadTask(this, tmp, activity, 3),
                    new DispatchRunnable(this, 14, tmp));
        }
    }

}
