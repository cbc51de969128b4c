/*
 * Spinner adapter over the stored categories, sorted by their natural order, with a label row at
 * each end. Position 0 shows the first label with a menu icon, and the last position shows the
 * second label with a plus icon. A position p from 1 to n maps to category p-1, and findPosition,
 * getItem and getItemId all use that shift. getView highlights the spinner's current selection on
 * recycled views, reading the spinner through a weak reference.
 */
package app.list;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.quaveren.splitbills.R;
import entries.Category;
import app.icons.CategoryIcons;
import app.ui.ThemeUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

public final class HeaderSpinnerAdapter extends SelectableAdapter
{
    /**
     * Read once in the constructor; in night mode the selected row gets plain gray instead of the
     * account_selected_item color.
     */
    public final boolean nightMode;

    public final String strFirstLabel;
    public final String strSecondLabel;

    public final ArrayList items;
    /**
     * Held weakly so the adapter does not keep the spinner reachable; once the reference is
     * cleared, getView treats position 0 as selected.
     */
    public final WeakReference spinnerRef;

    public HeaderSpinnerAdapter(Context context, AppCompatSpinner spinner)
    {
        this.items = new ArrayList();
        this.items.addAll( Category.loadAll( context ) );
        Collections.sort( items );

        //
        Resources res;
        res = context.getResources();
        strFirstLabel = res.getString(R.string.default_list_first_item);
        strSecondLabel = res.getString(R.string.default_list_second_item);

        //
        spinnerRef = new WeakReference( spinner );

        nightMode = ThemeUtils.isNightMode( context );
    }

    @Override
    public int findPosition(long id)
    {
        // Counting starts at 1 because position 0 is the first label. With categories [x, y, z]
        // the id of y yields 2, and an unknown id yields 0, which selects the first label.
        int pos = 1;
        for (Category item : (ArrayList<Category>) this.items)
        {
            if (item.id == id)
                return pos;
            ++pos;
        }
        // not found
        return 0;
    }

    @Override
    public ArrayList getItems()
    {
        return this.items;
    }

    @Override
    public int getCount()
    {
        // 1st item is the first label item
        // last item is the second label item
        return this.items.size() + 2;
    }

    @Override
    public Object getItem(int position)
    {
        if (position == 0)
            return null;
        else if (position >= this.items.size() + 1)
            return null;

        // Label rows already returned null, so position lies in 1..n and the modulo leaves it
        // unchanged: with n = 3, position 2 gives 2 % 5 - 1 = 1, the second category.
        return this.items.get(position % (this.items.size() + 2) - 1);
    }

    @Override
    public long getItemId(int position)
    {
        // The first label reports id 0, the second label id -1, and category rows their own id.
        if (position == 0)
            return 0;
        else if (position >= this.items.size() + 1)
            return -1;

        return ((Category) this.items.get(position % (this.items.size() + 2) - 1)).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View myView;

        TextView titleView;
        TextView subtitleView;
        ImageView imageView;

        AppCompatSpinner spinner;
        spinner = (AppCompatSpinner)this.spinnerRef.get();
        long selectedPosition = 0;
        if( spinner != null )
            selectedPosition = spinner.getSelectedItemPosition();


        // inflate if no view given
        if(convertView == null)
        {
            myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_two_lines, parent, false);
        }
        else
        {
            myView = convertView;
            LinearLayout llTopContainer = (LinearLayout)myView.findViewById(R.id.spinners_list_top_container);

            //
            if( selectedPosition == position)
            {
                if (nightMode)
                    llTopContainer.setBackgroundColor(Color.GRAY);
                else
                    llTopContainer.setBackgroundColor(convertView.getResources().getColor(R.color.account_selected_item));
            }
            else
            {
                llTopContainer.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        //
        titleView = (TextView) myView.findViewById(R.id.shortbilltitle);
        subtitleView = (TextView) myView.findViewById(R.id.shortbillsubtitle);
        imageView = (ImageView) myView.findViewById(R.id.category_icon);


        if( position == 0 )
        {
            titleView.setText(strFirstLabel);

            // Set the category icon
            imageView.setImageResource(R.drawable.ic_menu);
            // show icon and color it
            imageView.setVisibility(View.VISIBLE);
            // Color the icon
            int iconColor = R.color.menu_icon_color;
            if( spinner != null )
                iconColor = spinner.getContext().getResources().getColor(R.color.menu_icon_color);
            imageView.setColorFilter( iconColor );
        }
        else
        {
            // Any position past the categories, which is n + 1 for n categories, shows the second
            // label.
            if( position > this.items.size() )
            {
                titleView.setText(strSecondLabel);

                // Set the category icon
                imageView.setImageResource(R.drawable.ic_plus);
                // show icon and color it
                imageView.setVisibility(View.VISIBLE);
                // Color the icon
                int iconColor = R.color.add_icon_color;
                if( spinner != null )
                    iconColor = spinner.getContext().getResources().getColor(R.color.add_icon_color);
                imageView.setColorFilter( iconColor );

            }
            else
            {
                Category data;
                // For category rows, position - 1 is already below n, so the modulo has no effect;
                // position 3 with 3 categories reads index 2.
                data = (Category)this.items.get( (position - 1) % this.items.size() );
                titleView.setText( data.name );

                // Set the category icon
                imageView.setImageResource( CategoryIcons.iconFor( data.iconIndex ) );
                // show icon and color it
                imageView.setVisibility(View.VISIBLE);
                // Color the icon
                imageView.setColorFilter( data.getColor() );
            }
        }

        //
        subtitleView.setVisibility(View.GONE);

        //
        return myView;
    }
}
