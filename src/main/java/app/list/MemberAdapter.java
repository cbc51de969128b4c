/*
 * Lists people as rows with a first name, a last name and a tinted icon. It keeps the request's
 * participant list by reference and starts a background thread with the RecyclerView on attach.
 * Rows are drawn from `members`, which starts empty. With no members, a single blank row keeps the
 * list's height; otherwise each row hides empty name fields, and the divider is hidden after the
 * last row.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.MainClickListener;
import app.contacts.Person;
import app.recycler.ListAdapter;
import recycler.BaseViewHolder;
import app.cache.group.ActionRequest;
import app.links.OwnerLink;
import app.tasks.DispatchRunnable;

import java.util.ArrayList;

public final class MemberAdapter extends ListAdapter {

    /**
     * The request's own participants list, the same object and not a copy.
     */
    public final ArrayList sourceList;
    /**
     * People actually shown, bound by position.
     */
    public ArrayList members;
    public OwnerLink listener;


    /**
     * Sets the first name, clears the last name and sets the color. Only the first-name write
     * holds the person's lock; the two setters run after the lock is released.
     */
    public static void updateMember(Person person, String name, int color) {
        synchronized(person) {
            person.firstName = name;
        }

        person.setLastName("");
        person.setColor(color);
    }

    public MemberAdapter(ActionRequest request) {
        this.members = new ArrayList<>();
        this.sourceList = request.participants;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Runs code 26 of DispatchRunnable on a new thread with the RecyclerView, so binding
        // starts with the blank row while `members` is still empty.
        new Thread(new DispatchRunnable(this, 26, recyclerView)).start();
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                2131427421, parent, false);

        DetailViewHolder holder = new DetailViewHolder(v);
        holder.container = v;
        holder.title = (TextView) v.findViewById(2131231047);
        holder.subtitle = (TextView) v.findViewById(2131231048);
        holder.icon = (ImageView) v.findViewById(2131231019);
        holder.footer = v.findViewById(2131230930);

        return holder;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        DetailViewHolder holder = (DetailViewHolder) viewHolder;
        int size = this.members.size();

        View footer = holder.footer;
        TextView subtitle = holder.subtitle;
        TextView title = holder.title;
        ImageView icon = holder.icon;

        if (size > 0) {
            // Indexed by the position argument.
            Person person = (Person) this.members.get(position);

            // firstName must not be null, or isEmpty below throws.
            title.setText(person.firstName);

            // An empty name is hidden instead of leaving a blank line; lastName follows the same
            // rule below.
            if (person.firstName.isEmpty()) {
                title.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.VISIBLE);
            }

            subtitle.setText(person.lastName);

            if (person.lastName.isEmpty()) {
                subtitle.setVisibility(View.GONE);
            } else {
                subtitle.setVisibility(View.VISIBLE);
            }

            icon.setImageResource(2131165449);
            icon.setVisibility(View.VISIBLE);
            icon.setColorFilter(person.getColor());
            // The divider is hidden after the last row
            if (position == this.members.size() - 1) {
                footer.setVisibility(View.GONE);
            } else {
                footer.setVisibility(View.VISIBLE);
            }

            // The listeners get only this adapter and a code, not the person.
            holder.container.setOnClickListener(new MainClickListener(this, 5));
            holder.container.setOnLongClickListener(new LongClickHandler(this, 4));
        } else {
            // Single spaces keep both text lines laid out, and INVISIBLE keeps the space of the
            // icon and divider, so the blank row has a normal row's height.
            title.setText(" ");
            subtitle.setText(" ");
            title.setVisibility(View.VISIBLE);
            subtitle.setVisibility(View.VISIBLE);
            icon.setVisibility(View.INVISIBLE);
            footer.setVisibility(View.INVISIBLE);
        }

    }


    @Override
    public final int getItemCount(){
        // At least 1, so the blank row exists when there are no members.
        return Math.max(this.members.size(), 1);
    }

}
