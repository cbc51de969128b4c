/*
 * Shows one row per key in names, looking each key up in summaries to get the person's name, the
 * total of that person's shares and a nested horizontal SummaryAdapter list. When names is empty,
 * a single placeholder row says there are no balances. On attach, if BillRecord reports a stale
 * save, lastRefresh takes the current save counter and computeBalances starts a BackgroundTask on
 * a new thread, passing this adapter and empty maps. Row clicks and long presses pass the row's
 * summary with type 0.
 */
package app.list;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bills.BillRecord;

import com.quaveren.splitbills.R;

import entries.Category;

import events.ScreenLink;

import android.util.LongSparseArray;

import app.contacts.Person;

import app.shares.Share;

import app.links.OwnerLink;

import recycler.BaseViewHolder;
import androidx.recyclerview.widget.DefaultItemAnimator;
import app.recycler.ListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class BalanceAdapter extends ListAdapter {

    /**
     * Row keys in display order; the size of this list sets the row count, and each key is looked
     * up in summaries.
     */
    public final ArrayList names;

    /**
     * Maps a name key to its ExpenseSummary; a key with no entry still gets a row, with a blank
     * title and a zero total.
     */
    public final HashMap summaries;
    /**
     * Holds the records list passed to the constructor; the reference is stored, not copied.
     */
    public final ArrayList items;

    public final Context context;
    /**
     * Link that AdapterLongClickHandler follows to the group screen; while it is null, long
     * presses open nothing.
     */
    public ScreenLink activityRef;

    public long startTime;

    /**
     * Holds the BillRecord.saveCounter value taken at the last recompute; it is Long.MIN_VALUE
     * before any recompute.
     */
    public long lastRefresh;

    public long endTime;

    public BalanceAdapter(Context context, ArrayList records) {
        summaries = new HashMap<>();
        names = new ArrayList<>();
        startTime = 0;
        lastRefresh = Long.MIN_VALUE;
        this.context = context;
        items = records;

        endTime = System.currentTimeMillis();
    }

    @Override
    public int getItemCount() {
        // At least one row is reported so the empty placeholder can show: 0 names give 1 row, and
        // 3 names give 3.
        return Math.max(1, names.size());
    }

    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.expanded_item, viewGroup, false);
        GroupViewHolder vh = new GroupViewHolder(v);
        // The inflated view goes into the holder's own itemView field, which onBindViewHolder
        // later uses for the listeners.
        vh.itemView = v;
        vh.title = v.findViewById(R.id.list_item_title);
        vh.subtitle = v.findViewById(R.id.list_item_subtitle);
        RecyclerView rv = v.findViewById(R.id.lastExpenses);
        vh.list = rv;
        vh.icon = v.findViewById(R.id.imageIcon);
        vh.divider = v.findViewById(R.id.listViewDivider);
        setupLayout(rv);
        setupDecoration(rv);
        setupAnimator(rv);
		return vh;
    }

    private void setupLayout(RecyclerView rv) {
        // Every row's nested list scrolls horizontally.
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
    }

    private void setupDecoration(RecyclerView rv) {
    }

    private void setupAnimator(RecyclerView rv) {
        rv.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        GroupViewHolder vh = (GroupViewHolder) holder;
        double totalAmount = 0.0;
        String currencyName = "";
        // The empty state removes the listeners and the nested adapter, so a reused holder cannot
        // keep an earlier row's actions.
        if (names.size() == 0) {
            vh.title.setText(context.getString(R.string.show_empty_balances));
            vh.subtitle.setVisibility(View.GONE);
            vh.subtitle.setText("");
            vh.icon.setVisibility(View.VISIBLE);
            vh.icon.setImageResource(R.drawable.emptybox_dash);
            vh.icon.setColorFilter(Color.GRAY);
            vh.list.setVisibility(View.GONE);
            vh.list.setAdapter(null);
            vh.itemView.setOnClickListener(null);
            vh.itemView.setOnLongClickListener(null);
        } else {
            // Visibility is set again on each bind because holders are reused after showing the
            // empty state.
            vh.list.setVisibility(View.VISIBLE);
            vh.subtitle.setVisibility(View.VISIBLE);
            vh.icon.setVisibility(View.GONE);
            final String key = (String) names.get(position);
            final ExpenseSummary summary = (ExpenseSummary) summaries.get(key);
            Person person = null;
            if (summary != null) {
                person = summary.person;
            }
            boolean activeBill = false;
            boolean hidden = false;
            // A missing summary counts as active; the title still stays blank because person is
            // null.
            if (summary == null || summary.isActive)
                activeBill = true;
            if (summary != null && summary.isHidden)
                hidden = true;
            // A hidden summary keeps its divider's space but does not draw it.
            vh.divider.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
            if (person != null && activeBill) {
                String title = person.firstName + " " + person.lastName;
                vh.title.setText(title);
            } else
                vh.title.setText("");
            // multiplier becomes the scale of the first non-null share, and every later share is
            // converted to that scale. Example: the first share has scale 100, so multiplier is
            // 100; an amount of 1234 at scale 100 adds 1234; an amount of 5 at scale 10 adds
            // 5*100/10 = 50. The total of 1284 then shows as 12.84.
            long totalCents = 0;
            long multiplier = 0;
            if (summary != null) {
                try {
                    if (summary.sharesByCategory != null) {
                        // Summary can be non-null while amounts a null
                        Set keys = summary.sharesByCategory.keySet();
                        Iterator iterator = keys.iterator();
                        boolean first = true;
                        while (iterator.hasNext()) {
                            Category category = (Category) iterator.next();
                            List shares = (List) summary.sharesByCategory.get(category);
                            if (shares != null) {
                                Iterator shareIterator = shares.iterator();
                                // Count a shares array at a time
                                while (shareIterator.hasNext()) {
                                    Share share = (Share) shareIterator.next();
                                    if (share == null)
                                        continue;
                                    if (first) {
                                        multiplier = share.scale;
                                        currencyName = summary.currency;
                                        first = false;
                                    }
                                    // Integer division drops fractions: an amount of 7 at scale
                                    // 1000, with multiplier 100, gives 700/1000 = 0.
                                    totalCents += (share.amount * multiplier / share.scale);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A failure while walking the map is printed, and the total gathered so far is
                    // still shown.
                    e.printStackTrace();
                }
            }
            // If no non-null share was found, multiplier stays 0 and the row shows 0.00 with an
            // empty currency, with no division by zero.
            if (multiplier == 0)
                totalAmount = 0.0;
            else
                totalAmount = ((totalCents * 1.0) / multiplier);
            // The amount is formatted in the device's default locale with two decimals, so the
            // decimal separator can differ between devices.
            vh.subtitle.setText(String.format(Locale.getDefault(), "%.2f %s",
                    totalAmount, currencyName));
            // Both listeners receive the summary even when it is null.
            vh.itemView.setOnClickListener(new ActionClickListener(this, 0, summary));
            vh.itemView.setOnLongClickListener(new AdapterLongClickHandler(this, summary, 0));
            // A name without a summary gets no nested list, not the one of the row's earlier name.
            vh.list.setAdapter(null);
            if (summary != null) {
                final SummaryAdapter nested = new SummaryAdapter(summary.currency,
                        summary.sharesByCategory, summary.bills);
                // The nested adapter gets a link back to this adapter, which
                // AdapterLongClickHandler case 1 follows to reach activityRef.
                nested.callback = new OwnerLink(this, 21);
                vh.list.setAdapter(nested);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView view) {
        // The counter is recorded before the recompute starts, so a second attach before a new
        // save does not start another run.
        if (BillRecord.isSaveStale(lastRefresh)) {
            lastRefresh = BillRecord.saveCounter;

            // The context given to the constructor must be an Activity, or this cast throws.
            Activity act = (Activity) context;

            computeBalances(act);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView view) {
    }

	// For updating a visible adapter (group by bill)
    public void computeBalances(Activity activity) {
        // Fresh containers are made for each run and handed, with this adapter and the activity,
        // to BackgroundTask.
        HashMap newSummaries = new HashMap<>();
        LongSparseArray entriesById = new LongSparseArray();
        final HashMap persons = new HashMap();
        Runnable task = new BackgroundTask(this, persons,
                entriesById, newSummaries, activity) ;
         // The thread is not kept, so each call starts another independent run.
         new Thread(task).start();
    }

}
