/*
 * Spinner adapter holding one synthetic category: the "all" entry, with id -1, a black tint and
 * the ic_account_all icon index. Every position maps to that entry through the modulo on the list
 * size.
 */
package app.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaveren.splitbills.R;
import entries.Category;
import app.icons.CategoryIcons;

import java.util.ArrayList;

public final class IconSpinnerAdapter extends SelectableAdapter
{
    public final ArrayList items;

    public IconSpinnerAdapter(Context context)
    {
        items = new ArrayList();
        items.add(makeItem(context));
    }

    private static Category makeItem(Context context)
    {
        Category item;
        int iconIndex = 0;

        item = new Category();
        item.setFlag(false);
        item.setColor(Color.BLACK);

        // the icon is stored by its index in the icon table
        try
        {
            // The lookup is keyed by the drawable resource id; when it returns null or throws,
            // iconIndex keeps 0.
            Integer index = (Integer) CategoryIcons.iconIndexes.get(R.drawable.ic_account_all);
            if (index != null)
                iconIndex = index;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        synchronized (item)
        {
            item.iconIndex = iconIndex;
        }

        item.setName(context.getString(R.string.account_all));
        item.setId(-1L);

        //
        return item;
    }

    @Override
    public int findPosition(long id)
    {
        // Positions start at 1 as the base contract states; with only the initial entry, id -1
        // gives 1 and any other id gives 0.
        int pos = 1;
        for (Category item : (ArrayList<Category>) items)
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
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // With a single entry, position % 1 is 0 for every position, so each row reads the same
        // category.
        return items.get(position % items.size() );
    }

    @Override
    public long getItemId(int position) {
        return( (Category)items.get(position % items.size() ) ).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView titleView;
        TextView subtitleView;
        ImageView imageView;

        if(convertView == null)
        {
            // A recycled view is reused without any background change, since this adapter
            // highlights no row.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_two_lines, parent, false);
        }
        titleView = (TextView)convertView.findViewById(R.id.shortbilltitle);
        subtitleView = (TextView)convertView.findViewById(R.id.shortbillsubtitle);
        imageView = (ImageView)convertView.findViewById(R.id.category_icon);

        Category data;
        // Rows read the category by the same modulo, then draw its name, its icon looked up by
        // iconIndex and its color; the subtitle is hidden.
        data = (Category)items.get( position % items.size() );
        //
        titleView.setText( data.name );

        subtitleView.setVisibility(View.GONE);

        //
        imageView.setImageResource( CategoryIcons.iconFor( data.iconIndex ) );
        imageView.setVisibility(View.VISIBLE);
        imageView.setColorFilter( data.getColor() );

        //
        return convertView;
    }
}
