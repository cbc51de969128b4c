/*
 * Lists bills for a group in a RecyclerView. On attach it turns the group's participants, or every
 * stored person when that list is empty, into a map of people. It then runs a load task and a
 * callback task through TaskRunner, and both tasks share one list. Binding reads `bills` and
 * `members`: each row shows the first payer's name, the amount with currency, the description, a
 * formatted date, a category or status icon and an attachment marker. When there are no bills, a
 * single placeholder row appears. On detach, SwitchRunnable work for both bill lists is posted to
 * the UI thread.
 */
package app.list;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.actions.CallbackTask;
import app.bills.BillRecord;
import entries.Category;
import app.icons.CategoryIcons;
import logging.ErrorLogger;
import app.contacts.Person;
import app.recycler.ListAdapter;
import recycler.BaseViewHolder;
import app.cache.group.ActionRequest;
import app.task.SwitchRunnable;
import app.threading.TaskRunner;
import app.util.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class BillListAdapter extends ListAdapter {
    public final ActionRequest group;
    public final String emptyText;
    /**
     * Held weakly; once it is cleared, binding falls back to the row view's own context.
     */
    public final WeakReference contextRef;
    public BillListener listener;
    public ArrayList bills;
    public final ArrayList cachedBills;
    public final ArrayList pendingBills;
    /**
     * Person id to Person, used to name each bill's first payer.
     */
    public HashMap members;
    /**
     * Tag id to loaded Category. It is filled lazily during binding and kept for as long as the
     * adapter lives.
     */
    public final HashMap categoryCache;
    public long tagFilter;

    public BillListAdapter(Context ctx, ActionRequest group, long tagFilter) {
        this.bills = new ArrayList();
        this.cachedBills = new ArrayList();
        this.pendingBills = new ArrayList();
        this.members = new HashMap();
        this.categoryCache = new HashMap();
        this.bills.clear();

        // A null group becomes an empty request, which later selects every person.
        this.group = group != null ? group : new ActionRequest();
        this.emptyText = ctx.getString(2131820690);
        this.contextRef = new WeakReference<>(ctx);
        this.tagFilter = tagFilter;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        final Activity activity = (Activity)context;
        // Returns without loading anything when the view has no context.
        if (activity == null) return;

        final ActionRequest request = this.group;
        final HashMap filteredMembers = new HashMap();

        try {
            ArrayList values = request.participants;
            // Every stored person is read, keyed by id, even when the request names only a few.
            HashMap personMap = Person.loadAllAsMap(context);

            // An empty filter selects every person, read again on each attach; the request's own
            // list stays empty.
            if (values.size() == 0) {
                values = new ArrayList(personMap.keySet());
            }

            // Ids with no stored person are dropped, so the map holds only people that could be
            // loaded.
            for (Object personObj : values) {
                Long personId = (Long) personObj;
                Person person = (Person) personMap.get(personId);
                if (person != null) {
                    filteredMembers.put(personId, person);
                }
            }
        } catch (Exception exception) {
            // If reading people fails, the error is logged and loading goes on with the people
            // collected so far.
            ErrorLogger.log(exception, new StringBuilder("P300:"), "AcmeCodeP");
        }

        final ArrayList toCache = new ArrayList();
        // The filtered people and `toCache` go to the callback, and the same `toCache` instance
        // goes to ListLoadTask below, so both tasks work on one list.
        CallbackTask task = new CallbackTask(this, filteredMembers, toCache, recyclerView, 1);
        TaskRunner.execute(
                activity,
                new app.loaders.ListLoadTask(this, toCache, context, 2),
                task);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        try {
            Activity activity = (Activity)recyclerView.getContext();
            if (activity == null) return;

            ArrayList thisBills = this.bills;
            // requireNonNull throws on a null list. The catch prints the error, and any post after
            // that point is skipped.
            Objects.requireNonNull(thisBills);
            activity.runOnUiThread(new SwitchRunnable(thisBills, 7));

            ArrayList thisCached = this.cachedBills;
            Objects.requireNonNull(thisCached);
            activity.runOnUiThread(new SwitchRunnable(thisCached, 7));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131427364, parent, false);

        BillHolder holder = new BillHolder(view);
        holder.root = view;
        holder.title = (TextView) view.findViewById(2131231047);
        holder.subtitle = (TextView) view.findViewById(2131231048);
        holder.detailText = (TextView) view.findViewById(2131231049);
        holder.sideText = (TextView) view.findViewById(2131231050);

        LinearLayout layout = (LinearLayout) view.findViewById(2131230809);
        holder.statusIcon = (ImageView) view.findViewById(2131231019);
        holder.attachmentIcon = (ImageView) view.findViewById(2131231208);


        LinearLayout layout2 = (LinearLayout) view.findViewById(2131231041);
        holder.detailsLayout = layout2;

        return holder;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        BillHolder holder = (BillHolder) viewHolder;

        int requiredPosition = holder.getBindingAdapterPosition();

        Activity activity;
        // The stored context may have been collected; in that case the row view's context is used.
        Context tmpContext = (Context) this.contextRef.get();
        View root = holder.root;
        Context finalContext = tmpContext != null ? tmpContext : root.getContext();
        activity = (Activity) finalContext;

        int size = this.bills.size();
        LinearLayout detailsLayout = holder.detailsLayout;
        ImageView attachmentIcon = holder.attachmentIcon;
        TextView detailText = holder.detailText;
        TextView title = holder.title;
        TextView sideText = holder.sideText;
        TextView subtitle = holder.subtitle;
        ImageView statusIcon = holder.statusIcon;

        // Placeholder row shown when there are no bills; every detail view is hidden.
        if (size == 0) {
            title.setText(this.emptyText);
            subtitle.setVisibility(View.GONE);
            subtitle.setText("");
            detailText.setVisibility(View.GONE);
            sideText.setVisibility(View.GONE);
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(2131165393);
            statusIcon.setColorFilter(Color.GRAY);
            detailsLayout.setVisibility(View.GONE);
            attachmentIcon.setVisibility(View.GONE);

            // No-op listeners replace any listeners left from a bill this holder showed before it
            // was recycled, so tapping the placeholder does nothing.
            root.setOnClickListener(new EmptyClickListener());
            root.setOnLongClickListener(new EmptyLongClickListener());
            return;
        }

        // Undoes the placeholder state in case this holder was last used for it.
        subtitle.setVisibility(View.VISIBLE);
        detailText.setVisibility(View.VISIBLE);
        sideText.setVisibility(View.VISIBLE);
        detailsLayout.setVisibility(View.VISIBLE);
        statusIcon.setVisibility(View.GONE);

        // Indexed by the holder's current adapter position, not by the position argument.
        BillRecord entry = (BillRecord) this.bills.get(requiredPosition);

        if (entry == null) return;

        // The first payer names the row. Without payers, the title is empty.
        if (entry.getPayerIds() != null && entry.getPayerIds().size() > 0) {
            Person person = (Person) this.members.get(entry.getPayerIds().get(0));
            if (person != null) {
                title.setText(person.firstName);
            } else {
                title.setText("");
            }
        } else {
            title.setText("");
        }

        // The amount text and the currency are joined with a single space.
        subtitle.setText(entry.getAmountText() + " " + entry.getCurrency());
        detailText.setText(entry.getDescription());

        // Without any context, the date is left blank.
        if (finalContext != null) {
            sideText.setText(AppUtils.formatDate(finalContext, entry.getCreatedAt()));
        } else {
            sideText.setText("");
        }

        // Listeners are bound to this entry on each bind, so a recycled row never reports the bill
        // it showed earlier.
        root.setOnClickListener(new DispatchClickListener(this, activity, entry, 1));
        root.setOnLongClickListener(new ItemLongClickListener(this, activity, entry, 1));

        // Only the first tag decides the icon; a bill with no tags gets a status icon instead.
        ArrayList tagIds = (ArrayList) entry.getTagIds();

        if (tagIds.size() > 0) {
            Long id = (Long) tagIds.get(0);
            HashMap cache = this.categoryCache;
            Category cached = (Category) cache.get(id);

            if (cached == null) {
                try {
                    cached = new Category();
                    // The category is loaded by its id passed as a string. Only a result with a
                    // positive id is cached, so a failed load is tried again on the next bind.
                    cached.load(finalContext, "" + id);
                    if (cached.id > 0) {
                        cache.put(id, cached);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            // A category that did not load is still used for the icon and tint, with whatever
            // values a fresh Category carries.
            statusIcon.setImageResource(CategoryIcons.iconFor(cached.iconIndex));
            statusIcon.setColorFilter(cached.getColor());
        } else {
            // Untagged bills get one icon when they have a reference and another otherwise. A
            // color filter of 0 replaces any tint left by a category row.
            if (entry.hasReference()) {
                statusIcon.setImageResource(2131165490);
            } else {
                statusIcon.setImageResource(2131165379);
            }
            statusIcon.setColorFilter(0);
        }

        statusIcon.setVisibility(View.VISIBLE);

        List photos = entry.getPhotoPaths();

        // The attachment marker shows when the bill has at least one photo path.
        if (photos != null && photos.size() > 0) {
            attachmentIcon.setVisibility(View.VISIBLE);
        } else {
            attachmentIcon.setVisibility(View.GONE);
        }
    }


    @Override
    public final int getItemCount() {
        // At least 1, so the placeholder row exists when there are no bills.
        return Math.max(1, this.bills.size());
    }

}
