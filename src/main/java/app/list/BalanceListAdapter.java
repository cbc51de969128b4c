/*
 * Shows per-currency balances in a RecyclerView. On attach it reads the empty-list text and starts
 * a background thread with the host activity. buildTotals groups the shares of bills that have no
 * reference into one Balance per currency, sorts them and posts the sorted list to the UI thread
 * through DispatchRunnable. Binding reads `rows`, and when that list is empty a single placeholder
 * row with the empty text is shown instead.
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

import app.bills.BillRecord;
import app.links.HostLink;
import app.recycler.ListAdapter;
import recycler.BaseViewHolder;
import app.shares.Share;
import app.tasks.DispatchRunnable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class BalanceListAdapter extends ListAdapter {
    public WeakReference contextRef;
    public HostLink helper;
    public final ArrayList bills;
    /**
     * Maps a currency string to its Balance; rebuilt from scratch on each buildTotals call.
     */
    public final HashMap totals;
    /**
     * Rows in the order onBindViewHolder reads them; buildTotals never writes this list itself.
     */
    public final ArrayList rows;
    public String emptyText;
    /**
     * Value of BillRecord.saveCounter when buildTotals last ran; Long.MIN_VALUE before the first
     * run.
     */
    public long lastRefresh;

    /**
     * Keeps the caller's bill list by reference; buildTotals reads it each time it runs.
     */
    public BalanceListAdapter(ArrayList bills) {
        this.bills = bills;
        this.totals = new HashMap<>();
        this.rows = new ArrayList<>();
        this.emptyText = "";
        this.lastRefresh = Long.MIN_VALUE;
    }

    // Groups the shares of all bills by currency
    public final void buildTotals(Activity activity) {
        this.lastRefresh = BillRecord.saveCounter;

        // Clearing first makes a currency that no bill uses anymore drop out, instead of keeping
        // an old total.
        this.totals.clear();

        for (BillRecord bill : (ArrayList<BillRecord>) this.bills) {
            // Bills that have a reference add neither shares nor expenses.
            if (bill.hasReference()) continue;

            List shares = bill.getTransactions();
            String currency = bill.getCurrency();
            // Looked up once per bill. A bill with no shares is still listed under its currency
            // when an earlier bill created that Balance, and is skipped otherwise.
            Balance balance = (Balance) this.totals.get(currency);

            for (Share share : (ArrayList<Share>) shares) {
                if (balance == null) {
                    Balance newBalance = new Balance();
                    balance = newBalance;
                    newBalance.total = 0;
                    newBalance.scale = 0;
                    newBalance.currency = "";
                    newBalance.shares = new ArrayList();
                    newBalance.expenses = new ArrayList();

                    // This check never fires, since shares was just assigned a new list.
                    if (newBalance.shares == null) {
                        newBalance.shares = new ArrayList();
                    }

                    balance.shares.add(share);
                    this.totals.put(currency, balance);
                } else {
                    balance.shares.add(share);
                }

                // The first share seen for a currency sets the scale that every later share of
                // that currency is converted to.
                if (balance.scale == 0L) {
                    balance.scale = share.scale;
                }

                // Rescales each share to that scale. With scale 100, a share of 300 out of 1000 adds
                // 30.
                balance.total += (share.amount * balance.scale) / share.scale;
                balance.currency = currency;
            }

            // balance can be null here only when the bill had no shares and its currency had no
            // entry yet.
            if (balance != null) {
                balance.expenses.add(bill);
            }
        }

        ArrayList rows = new ArrayList(this.totals.values());
        // Balance.compareTo puts the largest total first; totals of different currencies are
        // compared as raw scaled numbers.
        Collections.sort(rows);
        // The sorted list is handed to the UI thread through DispatchRunnable rather than written
        // into `rows` here.
        activity.runOnUiThread(new DispatchRunnable(this, 10, rows));
    }

    @Override
    public final int getItemCount() {
        // Never less than 1: with no balances, one placeholder row carries the empty text.
        return Math.max(1, this.rows.size());
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Context context = recyclerView.getContext();
        Activity activity = (Activity)context;

        if (context == null) return;

        // Held weakly so the adapter does not keep the activity alive.
        this.contextRef = new WeakReference<>(context);

        // If the string lookup fails, the error is printed and emptyText keeps its previous value.
        try {
            this.emptyText = context.getString(2131820690);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Code 11 runs on its own thread. `rows` starts empty, so binding can show the placeholder
        // before any totals exist.
        new Thread(new DispatchRunnable(this, 11, activity)).start();
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(2131427364, parent, false);

        BalanceHolder holder = new BalanceHolder(v);
        holder.root = v;
        holder.title = (TextView) v.findViewById(2131231047);
        holder.amount = (TextView) v.findViewById(2131231048);
        TextView detailView = (TextView) v.findViewById(2131231049);

        TextView sideView = (TextView) v.findViewById(2131231050);
        LinearLayout iconLayout = (LinearLayout) v.findViewById(2131230809);
        holder.icon = (ImageView) v.findViewById(2131231019);
        LinearLayout detailsLayout = (LinearLayout) v.findViewById(2131231041);

        // Balance rows hide the details section; the other views looked up here are not kept in
        // the holder.
        detailsLayout.setVisibility(View.GONE);

        return holder;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        BalanceHolder vh = (BalanceHolder) holder;

        try {
            // Indexes `rows` by the holder's current adapter position rather than by the position
            // argument.
            int requiredPosition = holder.getBindingAdapterPosition();
            View root = vh.root;
            int size = this.rows.size();
            TextView title = vh.title;
            ImageView icon = vh.icon;
            TextView amount = vh.amount;

            // Placeholder case: only the empty text and a gray-tinted icon are shown.
            if (size == 0) {
                title.setText(this.emptyText);
                amount.setVisibility(View.GONE);
                amount.setText("");
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(2131165393);
                icon.setColorFilter(Color.GRAY);
            } else {
                // Undoes what a recycled placeholder changed: the title is cleared, the amount is
                // shown again and the icon is hidden.
                title.setText("");
                amount.setVisibility(View.VISIBLE);
                icon.setVisibility(View.GONE);

                Balance balance = (Balance) this.rows.get(requiredPosition);
                if (balance != null) {
                    // Divides by scale to undo it. For example, a total of 1250 with scale
                    // 100 prints as 12.50.
                    String amountText = String.format(Locale.getDefault(), "%.2f %s", (float) balance.total * 1.0f / (float) balance.scale, balance.currency);
                    amount.setText(amountText);
                }

                // Listeners are replaced on every bind, so a recycled row never acts on the
                // balance it showed before.
                root.setOnClickListener(new ActionClickListener(this, 2, balance));
                root.setOnLongClickListener(new AdapterLongClickHandler(this, balance, 2));
            }
        } catch (Exception exception) {
            // Any failure while binding is printed and not passed on.
            exception.printStackTrace();
        }
    }

}
