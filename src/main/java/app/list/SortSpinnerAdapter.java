/*
 * A spinner adapter that offers six sort choices, each a RankedItem with a label, a priority and
 * an icon. getItemId returns the priority, and getItem always returns null. getView highlights the
 * spinner's selected position only on reused views: gray in night mode and lightYellow otherwise,
 * with other positions transparent. A newly inflated view keeps its layout's background.
 */
package app.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;

import com.quaveren.splitbills.R;

import app.ui.ThemeUtils;

import java.util.ArrayList;

public final class SortSpinnerAdapter extends SelectableAdapter {
    /**
     * Positions follow the order of the add calls, and each entry's priority matches its position,
     * 0 to 5.
     */
    public final ArrayList items = new ArrayList();
    public final AppCompatSpinner spinner;

    /**
     * Read once in the constructor, so a theme change while the adapter exists does not change the
     * highlight color.
     */
    public final boolean isDarkMode;

    public SortSpinnerAdapter(Context context, AppCompatSpinner spinner) {
        items.add(new RankedItem(context.getString(R.string.show_sort_date_new_to_old), 0, R.drawable.dropdown_arrow_down_24));
        items.add(new RankedItem(context.getString(R.string.show_sort_date_old_to_new), 1, R.drawable.dropdown_arrow_down_24));
        items.add(new RankedItem(context.getString(R.string.show_sort_amount_high_to_low), 2, R.drawable.dropdown_arrow_down_24));
        items.add(new RankedItem(context.getString(R.string.show_sort_amount_low_to_high), 3, R.drawable.dropdown_arrow_down_24));
        items.add(new RankedItem(context.getString(R.string.show_sort_sticky_up), 4, R.drawable.sticky_group));
        items.add(new RankedItem(context.getString(R.string.show_sort_absolute), 5, R.drawable.text_color_24dp));
        isDarkMode = ThemeUtils.isNightMode(context);
        this.spinner = spinner;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Always null, so callers must use the position or getItemId to find the choice.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return ((RankedItem)items.get(i)).priority;
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The selected position is read from the spinner on every call, so the highlight follows
        // the current selection.
        long selected = spinner.getSelectedItemPosition();
        View view;
        // A newly inflated view skips the highlight branch; the highlight appears once the view is
        // reused.
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sorted_item, parent, false);
        } else {
            view = convertView;
            LinearLayout wrapper = view.findViewById(R.id.spinnerItem);
            if (selected == position) {
                if (isDarkMode)
                    wrapper.setBackgroundColor(Color.GRAY);
                else
                    wrapper.setBackgroundColor(view.getResources().getColor(R.color.lightYellow));
            } else
                wrapper.setBackgroundColor(Color.TRANSPARENT);
        }
        final TextView title = view.findViewById(R.id.list_item_title);
        final TextView subtitle = view.findViewById(R.id.list_item_subtitle);
        final ImageView icon = view.findViewById(R.id.imageIcon);
        final RankedItem item = (RankedItem) items.get(position);
        // Set the results into TextViews
        title.setText(item.label);
        subtitle.setVisibility(View.GONE);
        // The drawable resource comes from the entry's iconRes field, not from its priority.
        icon.setImageResource(item.iconRes);
        icon.setVisibility(View.VISIBLE);
        // Every icon is tinted gray, whatever the theme.
        icon.setColorFilter(Color.GRAY);
        return view;
    }
}
