/*
 * Lists people in a RecyclerView. Attaching calls reload, which compares the stored revision with
 * Person.saveCount. On a change it empties items and runs a ListLoadTask through TaskRunner,
 * followed by a DispatchRunnable that shares the same fresh list. Otherwise it only rebinds the
 * rows already present. Each bound row shows name, email and a tinted person icon, and routes
 * clicks and long clicks with the person and code 5.
 */
package app.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.quaveren.splitbills.R;
import events.ScreenLink;
import app.contacts.Person;
import app.recycler.ListAdapter;
import recycler.BaseViewHolder;
import app.tasks.DispatchRunnable;
import app.threading.TaskRunner;
import app.util.AppUtils;

/**
 * Adapter for the items.
 */
public final class DetailListAdapter extends ListAdapter
{
    public final ArrayList items;
    public final ArrayList entries;
    public boolean loading;
    public long lastRevision;
    public ScreenLink listener;


    public DetailListAdapter()
    {
        this.items = new ArrayList();
        this.entries = new ArrayList();
        this.loading = false;
        // Long.MIN_VALUE makes the first reload see a changed revision, unless Person.saveCount
        // holds that same value.
        this.lastRevision = Long.MIN_VALUE;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView)
    {
        // The context is cast to Activity because reload passes it to TaskRunner; a RecyclerView
        // whose context is not an Activity throws ClassCastException here.
        this.reload( (Activity) recyclerView.getContext() );
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView)
    {
    }

    @Override
    public void onBindViewHolder( BaseViewHolder holder, int position)
    {
            ImageView iconView;
            Person person;

            //
            position = ((DetailHolder) holder).getPosition();
            // Get the data model based on position
            person = (Person) this.items.get(position);

            // Set item views based on your views and data model
            String fullName = "";
            // First and last name are joined with one space, so "A" and "B" give "A B"; an empty
            // last name still leaves a trailing space.
            fullName = person.firstName + " " + person.lastName;
            //
            ((DetailHolder) holder).titleView.setText(fullName);

            // Additional items
            ((DetailHolder) holder).subtitleView.setText(person.email);


            //
            ((DetailHolder) holder).container.setOnLongClickListener(new AdapterLongClickHandler( this,  person , 5 ));
            //
            ( (DetailHolder) holder).container.setOnClickListener(
                    new ActionClickListener(
                            this, 5, person
                    )
            );

        // Every row gets ic_person_24dp, made visible and tinted with the person's own color, so
        // rows differ only by tint.
        iconView = ((DetailHolder)holder).iconView;

            // category_icon should be an int here
            {
                // show icon
                ((DetailHolder)holder).iconView.setImageResource( R.drawable.ic_person_24dp);
            }
            //
            iconView.setVisibility(View.VISIBLE);
            // Color the icon
            iconView.setColorFilter( person.getColor() );
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View container;
        container = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_member, parent, false);
        DetailHolder newHolder;
        newHolder = new DetailHolder(container);

        //
        newHolder.container = container;
        newHolder.titleView = (TextView) container.findViewById(R.id.shortbilltitle);
        newHolder.subtitleView = (TextView) container.findViewById(R.id.shortbillsubtitle);
        newHolder.iconView = (ImageView) container.findViewById(R.id.category_icon);

        return newHolder;
    }

    /*
     *  Reloads the list when the people data changed since the last load,
     *  otherwise refreshes the rows already shown.
     */
    public void reload( Activity activity )
    {
        long lastRevision;
        long revision;

        lastRevision = this.lastRevision;
        revision = Person.saveCount;
        // The stored revision is updated before the task starts, so a second reload with the same
        // counter takes the rebind branch instead of starting another load.
        if( lastRevision != revision)
        {
            this.lastRevision = revision;

            // data will be replaced, and reloaded
            items.clear();

            // A new list per load goes to both the load task and the DispatchRunnable with code
            // 21, so both work on one object while items stays empty and getItemCount reports 0.
            ArrayList loaded = new ArrayList();
            TaskRunner.execute( activity
                ,  new app.loaders.ListLoadTask(
                        this
                    ,  activity
                    , loaded
                    ,  5
                )
                , new DispatchRunnable( this, 21, loaded ) );
        }
        else
        {
            // update the view
            int size = items.size();
            // Equal revisions only rebind positions 0 to size-1; for 4 items this is
            // notifyItemRangeChanged(0, 4).
            notifyItemRangeChanged(0, size);
        }
    }
}
