/*
 * Lists persons as checkable rows followed by one extra action row. setItems wraps each qualifying
 * person in a SelectableItem, sorts them by name and marks those whose id appears in store's
 * participants. The row checkboxes write back into those items, and saveSelection turns the
 * checked items into an id list for store. controller is read by the action row's click listener.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaveren.splitbills.R;

import logging.ErrorLogger;
import app.contacts.Person;
import app.cache.group.ActionRequest;
import app.ui3.GroupEditCallbacks;
import app.recycler.ListAdapter;
import app.widget.ListHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class PersonSelectionAdapter extends ListAdapter<ListHolder> {
    public ActionRequest store;
    public final ArrayList items = new ArrayList();
    public GroupEditCallbacks controller;

    public PersonSelectionAdapter(Context context) {
        // store is still null here, so this first call does no preselection and no
        // notifyDataSetChanged.
        setItems(Person.loadAll(context));
    }

    @Override // app.widget.ListAdapter
    public final int getItemCount() {
        // One more than the item count because the last position is the action row; with three
        // persons, positions 0 to 2 are persons and position 3 is the action row.
        return this.items.size() + 1;
    }

    @Override // app.widget.ListAdapter
    public final void onBindViewHolder(ListHolder listHolder, int position) {
        PersonSelectionHolder holder = (PersonSelectionHolder) listHolder;
        ArrayList arrayList = this.items;
        if (position >= arrayList.size()) {
            holder.actionLayout.setVisibility(View.VISIBLE);
            holder.contentLayout.setVisibility(View.GONE);
            return;
        }
        holder.actionLayout.setVisibility(View.GONE);
        holder.contentLayout.setVisibility(View.VISIBLE);
        final SelectableItem selectableItem = (SelectableItem) arrayList.get(position);
        holder.titleView.setText("" + selectableItem.person.firstName);
        holder.subtitleView.setText("" + selectableItem.person.lastName);
        // The holder's selection is replaced before setChecked runs, so a listener left on this
        // recycled holder from an earlier binding writes the new item's own value back to it,
        // changing nothing.
        holder.selection = selectableItem;
        holder.checkBox.setChecked(holder.selection.selected);
        holder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(holder, 0));
        try {
            // If tinting the icon fails, the error is logged and the rest of the row stays bound.
            holder.iconView.setColorFilter(selectableItem.person.getColor());
        } catch (Exception e) {
            ErrorLogger.log(e, new StringBuilder("PCA117: "), "demoCodePCA");
        }
    }

    @Override // app.widget.ListAdapter
    public final ListHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new PersonSelectionHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.person_selection_item, viewGroup, false));
    }

    @Override // app.widget.ListAdapter
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    }

    public final void setItems(ArrayList persons) {
        ArrayList arrayList2 = this.items;
        arrayList2.clear();
        Iterator it = persons.iterator();
        while (it.hasNext()) {
            Person person = (Person) it.next();
            // Only persons for which isEnabled() returns false are added, and each one starts
            // unselected.
            if (!person.isEnabled() && !person.isEnabled()) {
                SelectableItem selectableItem = new SelectableItem();
                selectableItem.person = person;
                selectableItem.selected = false;
                arrayList2.add(selectableItem);
            }
        }
        Collections.sort(arrayList2);
        ActionRequest actionRequest = this.store;
        if (actionRequest != null) {
            ArrayList participantIds = actionRequest.participants;
            Iterator it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                SelectableItem selectableItem2 = (SelectableItem) it2.next();
                Iterator it3 = participantIds.iterator();
                while (it3.hasNext()) {
                    // The inner loop stops at the first matching id, so duplicate ids in
                    // participants have no further effect.
                    if (((Long) it3.next()).longValue() == selectableItem2.person.id) {
                        selectableItem2.selected = true;
                        break;
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Collects the ids of checked items in list order and passes them to store, which must be set
     * by then.
     */
    public final void saveSelection() {
        ArrayList arrayList = new ArrayList();
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            SelectableItem selectableItem = (SelectableItem) it.next();
            if (selectableItem.selected) {
                arrayList.add(Long.valueOf(selectableItem.person.id));
            }
        }
        this.store.setParticipants(arrayList);
    }
}
