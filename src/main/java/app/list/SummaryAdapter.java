/*
 * Shows one row per ranked entry, with a category name, the summed amount in the given unit and a
 * bar whose height follows the amount. On attach it reads the empty text, the accent color and the
 * bar padding from resources, then starts a background thread with the activity. Binding reads
 * `items` and divides by `maxValue`. The maps and the bill set passed to the constructor are kept
 * as fields and are not read while binding.
 */
package app.list;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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

public final class SummaryAdapter extends ListAdapter {

    public final HashMap entries;
    public OwnerLink callback;
    public final HashMap sharesByCategory;
    public final ArrayList items;
    public String emptyText;
    public final HashSet bills;
    /**
     * Amount treated as a full bar when the padding is computed; starts at 0.
     */
    public long maxValue;
    public int accentColor;
    public final String unit;
    /**
     * Bar padding in pixels for a zero amount; 10 until the resource is read on attach.
     */
    public int padding;

    public SummaryAdapter(String unit, HashMap sharesByCategory, HashSet bills) {
        this.entries = new HashMap<>();
        this.items = new ArrayList<>();
        this.emptyText = "";
        this.maxValue = 0L;
        this.accentColor = Color.BLACK;
        this.padding = 10;
        this.sharesByCategory = sharesByCategory;
        this.unit = unit;
        this.bills = bills;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        final Activity activity = (Activity)context;
        if (context == null) {
            return;
        }

        this.emptyText = context.getString(2131820849);
        // The accent color tints the bar of rows that have no category.
        this.accentColor = context.getResources().getColor(2131034197);
        this.padding = context.getResources().getDimensionPixelSize(2131099656);

        new Thread(new DispatchRunnable(this, 8, activity)).start();
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                2131427362, parent, false);

        TextViewHolder holder = new TextViewHolder(v);
        holder.container = v;
        holder.title = (TextView) v.findViewById(2131231047);
        holder.amountText = (VTextView) v.findViewById(2131231048);
        holder.icon = (ImageView) v.findViewById(2131231019);
        holder.badge = (ImageView) v.findViewById(2131231394);
        return holder;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        TextViewHolder holder = (TextViewHolder) viewHolder;
        // Indexed by the position argument; there is no placeholder row.
        final RankedEntry entry = (RankedEntry)this.items.get(position);

        if (entry == null) return;

        if (entry.category != null) {
            holder.title.setText(entry.category.name + "");
        } else {
            holder.title.setText(this.emptyText);
        }
        // Sum all shares scaled to the first share's total
        long value = 0L;
        // Example: shares of 250 at scale 100 and 1500 at scale 1000 give totals 100 and value 250
        // + 150 = 400, printed as 4.00. With no shares, totals stays 100 and the text is 0.00.
        long totals = 100;
        boolean isFirst = true;
        for (Share share : (ArrayList<Share>) entry.shares) {
            if (isFirst) {
                totals = share.scale;
                isFirst = false;
            }
            // Integer division truncates each converted share toward zero.
            value += share.amount * totals / share.scale;
        }

        // Double division restores the decimal point; Locale.getDefault decides the decimal
        // separator.
        String amountText = String.format(Locale.getDefault(), "%.2f %s", (double) value*1.0 / (double) totals, unit);

        holder.amountText.setText(amountText);
        if (entry.category != null) {
            holder.icon.setImageResource(
                    CategoryIcons.iconFor(entry.category.iconIndex));
            int color = entry.category.getColor();
            holder.badge.setColorFilter(
                    color
            );
            holder.icon.setColorFilter(
                    color
            );
        } else {
            // Rows without a category get the fallback icon and the adapter's accent color.
            holder.icon.setImageResource(
                    CategoryIcons.iconFor(11));
            // Color 0 replaces any category tint left on the icon from an earlier bind.
            holder.icon.setColorFilter(0);
                    holder.badge.setColorFilter(
                            this.accentColor
                    );
        }
        // Top padding shrinks the accent bar in proportion to the value
        holder.badge.setPadding(0, (int) (padding * (1.0 - ((double)value*1.0 / (double)this.maxValue))), 0, 0);
        // Both listeners get this entry, replacing those of the row's earlier content.
        holder.container.setOnClickListener(new ActionClickListener(this, 1, entry));

        holder.container.setOnLongClickListener(new AdapterLongClickHandler(this, entry, 1));
    }

    @Override
    public final int getItemCount(){
        // No placeholder row: with no items, the list is empty.
        return this.items.size();
    }

}
