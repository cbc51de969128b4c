/*
 * RecyclerView adapter over a list of icon resource ids, with one selected position highlighted.
 * On attach it reads night mode and starts a DispatchRunnable with code 19 on a new thread; on
 * detach it empties icons. Each holder carries its position and a weak link to this adapter. Its
 * click listener (MainClickListener code 1) and its long-click listener (LongClickHandler kind 0,
 * which passes the position to the adapter's callback) work from the holder alone.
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

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import com.quaveren.splitbills.R;
import app.callbacks.ItemCallback;
import app.actions.MainClickListener;
import app.recycler.ListAdapter;
import recycler.BaseViewHolder;
import app.tasks.DispatchRunnable;
import app.ui.ThemeUtils;

/**
 * Selectable icons RecyclerView adapter.
 */
public final class IconListAdapter extends ListAdapter
{
    public final ArrayList icons;
    /**
     * Defaults to 0, so the first icon is highlighted until another value is set.
     */
    public int selectedPosition;
    //
    public ItemCallback callback;

    public boolean nightMode;

    public IconListAdapter()
    {
        this.icons = new ArrayList();
    }

    @Override
    public int getItemCount()
    {
        return this.icons.size();
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView)
    {
        Context context;
        context = recyclerView.getContext();
        // Casting null succeeds in Java, so the null check after it still returns early for a
        // missing context.
        final Activity activity = (Activity) context;

        //
        if (context == null)
            return;

        // A failure reading night mode is only printed, and nightMode keeps its previous value,
        // which is false on a new adapter.
        try {
            nightMode = ThemeUtils.isNightMode( context );
        } catch( Exception e )
        {
            e.printStackTrace();
        }

        //
        final Runnable async = new DispatchRunnable( this, 19, activity );
        // This runnable runs on a plain new thread rather than through TaskRunner, so it is off
        // the UI thread.
        new Thread( async ).start();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.icons.clear();
    }

    /**
     * Bind items with views, called multiple times
     */
    @Override
    public void onBindViewHolder(final BaseViewHolder viewHolder, int position)
    {
        final IconHolder holder = (IconHolder) viewHolder;
        // The holder records the position it was bound to, because its listeners were created once
        // in onCreateViewHolder and receive only the holder.
        position = holder.getPosition();
        // Add a tag including the position in tab list
        holder.position = position;

        // change the owner to repair a potential null reference: we need the adapter methods!
        if (holder.ownerRef.get() == null) {
            // New holders start with a weak reference to null; binding fills it with this adapter,
            // which LongClickHandler kind 0 needs to reach the callback.
            holder.ownerRef = new WeakReference(this);
        }

        // Positions at or past the icon count leave the view as it was.
        if (position < this.icons.size()) {
            // use the outer list
            int resId = (Integer) this.icons.get(position);

            // category_icon should be an int here
            holder.iconView.setImageResource(resId);

            // Highlight the selected icon
            if (position == this.selectedPosition) {
                if (nightMode)
                    holder.layoutView.setBackgroundColor(Color.GRAY);
                else
                    holder.layoutView.setBackgroundColor(holder.container.getResources().getColor(R.color.account_selected_item));
            } else {
                holder.layoutView.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View container;

        container = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_icon, parent, false);

        // Custom holder
        IconHolder newHolder;
        newHolder = new IconHolder(container);
        // Add a tag including the position in tab list
        newHolder.position = 0;
        newHolder.ownerRef = new WeakReference(null);


        //
        newHolder.container = container;

        //
        ImageView iconView;
        iconView = (ImageView) container.findViewById(R.id.category_icon);
        newHolder.iconView = iconView;

        // set event
        container.setOnClickListener(
                new MainClickListener(
                        newHolder,
                        1
                )
        );

        // set event
        container.setOnLongClickListener(
                new LongClickHandler(
                        newHolder, 0
                )
        );

        newHolder.layoutView = (LinearLayout) container.findViewById(R.id.list_item_icon_container);

        // default colors
        iconView.setColorFilter( iconView.getContext().getResources().getColor( R.color.category_icon_default_color ));

        return newHolder;
    }


}
