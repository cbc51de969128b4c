/*
 * ArrayAdapter over ActionRequest groups. Each group is drawn as a row with name, description and
 * a tinted list icon, and a tap goes to DispatchClickListener with code 2, the context and the
 * group.
 */
package app.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaveren.splitbills.R;
import app.cache.group.ActionRequest;
import app.billedit.ActivityHolder;

import java.util.ArrayList;

public final class ItemArrayAdapter extends ArrayAdapter
{
    public final ActivityHolder listener;

    public ItemArrayAdapter(Context context, ArrayList groups, ActivityHolder listener) {
        // Resource id 0 is passed because getView inflates layout_list_with_items itself and does
        // not use ArrayAdapter's own view creation.
        super(context, 0, groups);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ActionRequest group = (ActionRequest) getItem(position);
        Context context = getContext();
        // A recycled view is reused as is; the texts, tint, icon and click listener set below
        // replace what the previous row left.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_list_with_items, parent, false);

        //
        TextView tvTitle = (TextView) convertView.findViewById(R.id.shortbilltitle);
        TextView tvSubtitle = (TextView) convertView.findViewById(R.id.shortbillsubtitle);
        ImageView iconView = (ImageView) convertView.findViewById(R.id.category_icon);


        //
        if (group != null) {
            // Populate the data into the template view using the data object
            tvTitle.setText(group.name);
            tvSubtitle.setText(group.description);

            //
            iconView.setColorFilter(group.getColorValue());
        } else {
            // Populate the data into the template view using the data object
            tvTitle.setText("");
            // A null entry blanks both texts and uses a black tint, so a recycled view shows no
            // earlier row's data.
            tvSubtitle.setText("");
            iconView.setColorFilter(Color.BLACK);
        }

        {
            //
            iconView.setImageResource(R.drawable.ic_list);

            //
            iconView.setVisibility(View.VISIBLE);
        }

        //
        convertView.setOnClickListener(
                new DispatchClickListener(
                        this, context, group, 2
                )
        );
        // Return the completed view to render on screen
        return convertView;
    }
}
