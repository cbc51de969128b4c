package app.list;

import android.app.Activity;
import android.content.Context;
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

/**
 * Adapter for per-currency balances across all bills; it always reports at least one row.
 */
public final class BalanceListAdapter extends ListAdapter {
    public WeakReference contextRef;
    public HostLink helper;
    public final ArrayList bills;
    public final HashMap totals;
    public final ArrayList rows;
    public String emptyText;
    public long lastRefresh;

    public BalanceListAdapter(ArrayList arrayList) {
        this.bills = arrayList;
        this.totals = new HashMap<>();
        this.rows = new ArrayList<>();
        this.emptyText = "";
        // Starts lower than any saved counter so the first refresh is never skipped.
        this.lastRefresh = Long.MIN_VALUE;
    }

    // Groups the shares of all bills by currency
    public final void buildTotals(Activity activity) {
        // Records which save generation the totals reflect.
        this.lastRefresh = BillRecord.saveCounter;

        this.totals.clear();

        for (BillRecord bill : (ArrayList<BillRecord>) this.bills) {
            // Bills with a reference are left out of the totals.
            if (bill.hasReference()) continue;

            List shares = bill.getTransactions();
            String currency = bill.getCurrency();
            // Reused across bills with the same currency, so their shares add into one balance.
            Balance balance = (Balance) this.totals.get(currency);

            for (Share share : (ArrayList<Share>) shares) {
                if (balance == null) {
                    Balance newBalance = new Balance();
                    balance = newBalance;
                    newBalance.total = 0;
                    newBalance.count = 0;
                    newBalance.label = "";
                    newBalance.members = new ArrayList();
                    newBalance.expenses = new ArrayList();

                    // This check never fires, since members was just assigned a new list.
                    if (newBalance.members == null) {
                        newBalance.members = new ArrayList();
                    }

                    balance.members.add(share);
                    this.totals.put(currency, balance);
                } else {
                    balance.members.add(share);
                }

                // The first share's total fixes the scale for the whole currency.
                if (balance.count == 0L) {
                    balance.count = share.scale;
                }

                // Rescales each share to that scale. With count 100, a share of 300 out of 1000 adds
                // 30.
                balance.total += (share.amount * balance.count) / share.scale;
                balance.label = currency;
            }

            // A bill with no shares creates no balance, but it is still added to one that already
            // exists for its currency.
            if (balance != null) {
                balance.expenses.add(bill);
            }
        }

        // Rows are sorted off the UI thread, then handed to it for display.
        ArrayList rows = new ArrayList(this.totals.values());
        Collections.sort(rows);
        activity.runOnUiThread(new DispatchRunnable(this, 10, rows));
    }

    @Override
    public final int getItemCount() {
        return Math.max(1, this.rows.size());
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Context context = recyclerView.getContext();
        Activity activity = (Activity)context;

        if (context == null) return;

        this.contextRef = new WeakReference<>(context);

        try {
            // A missing string is logged and the empty text stays "".
            this.emptyText = context.getString(2131820690);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Totals are built on a new thread; buildTotals posts its results back to the UI thread.
        new Thread(new DispatchRunnable(this, 11, activity)).start();
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(2131427364, parent, false);

        BalanceHolder tmp = new BalanceHolder(v);
        tmp.root = v;
        tmp.title = (TextView) v.findViewById(2131231047);
        tmp.amount = (TextView) v.findViewById(2131231048);
        TextView _name2 = (TextView) v.findViewById(2131231049);

        TextView _iconJustifier = (TextView) v.findViewById(2131231050);
        LinearLayout _icons = (LinearLayout) v.findViewById(2131230809);
        tmp.icon = (ImageView) v.findViewById(2131231019);
        LinearLayout _details = (LinearLayout) v.findViewById(2131231041);

        // The details area is always hidden in balance rows.
        _details.setVisibility(8);

        return tmp;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        BalanceHolder vh = (BalanceHolder) holder;

        try {
            int requiredPosition = holder.getBindingAdapterPosition();
            View tmpRoot = vh.root;
            int size = this.rows.size();
            TextView tmpTitle = vh.title;
            ImageView tmpIcon = vh.icon;
            TextView tmpAmount = vh.amount;

            // With no balances, the single row shows the empty text and a grey icon.
            if (size == 0) {
                tmpTitle.setText(this.emptyText);
                tmpAmount.setVisibility(8);
                tmpAmount.setText("");
                tmpIcon.setVisibility(0);
                tmpIcon.setImageResource(2131165393);
                tmpIcon.setColorFilter(0xFF888888);
            } else {
                tmpTitle.setText("");
                tmpAmount.setVisibility(0);
                tmpIcon.setVisibility(8);

                Balance balance = (Balance) this.rows.get(requiredPosition);
                if (balance != null) {
                    // Divides by count to undo the scale. For example, a total of 1250 with count
                    // 100 prints as 12.50.
                    String amountText = String.format(Locale.getDefault(), "%.2f %s", (float) balance.total * 1.0f / (float) balance.count, balance.label);
                    tmpAmount.setText(amountText);
                }

                // Listeners are set even when the balance is null.
                tmpRoot.setOnClickListener(new ActionClickListener(this, 2, balance));
                tmpRoot.setOnLongClickListener(new LongClickHandler2(this, balance, 2));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
