package app.list;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaveren.splitbills.ui.vtext.VTextView;

import app.links.OwnerLink;
import app.icons.CategoryIcons;
import app.recycler.ListAdapter;
import recycler.BaseViewHolder;
import app.shares.Share;
import app.tasks.DispatchRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

/**
 * Adapter listing ranked entries, each row showing a title, an amount summed from its shares and
 * an accent bar sized against maxValue.
 */
public final class SummaryAdapter extends ListAdapter {

    public final HashMap entries;
    public OwnerLink callback;
    public final HashMap groups;
    public final ArrayList items;
    public String emptyText;
    public final HashSet ids;
    public long maxValue;
    public int accentColor;
    public final String unit;
    public int padding;

    /**
     * The map and set are kept by reference, not copied, so changes made by the caller stay
     * visible here.
     */
    public SummaryAdapter(String string, HashMap hashMap, HashSet hashSet) {
        this.entries = new HashMap<>();
        this.items = new ArrayList<>();
        this.emptyText = "";
        this.maxValue = 0L;
        // Opaque black is used as the accent until a theme color is read on attach.
        this.accentColor = -16777216;
        this.padding = 10;
        this.groups = hashMap;
        this.unit = string;
        this.ids = hashSet;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        final Activity res = (Activity)context;
        // Resources are read only once a context exists, so rows bound before attach use the
        // constructor defaults.
        if (context == null) {
            return;
        }

        this.emptyText = context.getString(2131820849);
        this.accentColor = context.getResources().getColor(2131034197);
        this.padding = context.getResources().getDimensionPixelSize(2131099656);

        // Loading runs on a new thread so the attach callback returns without waiting.
        new Thread(new DispatchRunnable(this, 8, res)).start();
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                2131427362, parent, false);

        TextViewHolder tmp = new TextViewHolder(v);
        tmp.container = v;
        tmp.title = (TextView) v.findViewById(2131231047);
        tmp.amountText = (VTextView) v.findViewById(2131231048);
        tmp.icon = (ImageView) v.findViewById(2131231019);
        tmp.badge = (ImageView) v.findViewById(2131231394);
        return tmp;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        TextViewHolder holder = (TextViewHolder) viewHolder;
        final int position2 = position;
        final RankedEntry entry = (RankedEntry)this.items.get(position2);

        if (entry == null) return;

        if (entry.bill != null) {
            holder.title.setText(entry.bill.name + "");
        } else {
            holder.title.setText(this.emptyText);
        }
        // Sum all shares scaled to the first share's total
        long value = 0L;
        // Stays 100 when the entry has no shares, so the amount prints as 0.00.
        long totals = 100;
        boolean isFirst = true;
        for (Share share : (ArrayList<Share>) entry.items) {
            if (isFirst) {
                totals = share.scale;
                isFirst = false;
            }
            // Each share is rescaled to the first share's total. With totals 100, a share of 50
            // out of 200 adds 25.
            value += share.amount * totals / share.scale;
        }

        // Dividing by totals turns the scaled sum into a decimal. For example, 250 over 100 prints
        // as 2.50.
        String amountText = String.format(Locale.getDefault(), "%.2f %s", (double) value*1.0 / (double) totals, unit);

        holder.amountText.setText(amountText);
        if (entry.bill != null) {
            holder.icon.setImageResource(
                    CategoryIcons.iconFor(entry.bill.iconIndex));
            int _color = entry.bill.getColor();
            holder.badge.setColorFilter(
                    _color
            );
            holder.icon.setColorFilter(
                    _color
            );
        } else {
            // Rows without a bill get the fallback icon and the adapter's accent color.
            holder.icon.setImageResource(
                    CategoryIcons.iconFor(11));
            holder.icon.setColorFilter(0);
                    holder.badge.setColorFilter(
                            this.accentColor
                    );
        }
        // Top padding shrinks the accent bar in proportion to the value
        holder.badge.setPadding(0, (int) (padding * (1.0 - ((double)value*1.0 / (double)this.maxValue))), 0, 0);
        // The listener is built per bind with the current entry, so a recycled view never acts on
        // a stale row.
        holder.container.setOnClickListener(new ActionClickListener(this, 1, entry));

        holder.container.setOnLongClickListener(new LongClickHandler2(this, entry, 1));
    }

    @Override
    public final int getItemCount(){
        return this.items.size();
    }

}
