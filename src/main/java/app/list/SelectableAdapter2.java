package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaveren.splitbills.R;

import logging.ErrorLogger;
import app.contacts.Person;
import app.cache.group.ActionRequest;
import app.ui3.ThemeListener;
import app.recycler.ListAdapter;
import app.widget.ListHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Lists every person that is not excluded, plus one extra action row at the end.
 */
public final class SelectableAdapter2 extends ListAdapter<ListHolder> {
    public ActionRequest store;
    public final ArrayList items = new ArrayList();
    public ThemeListener controller;

    public SelectableAdapter2(Context context) {
        setItems(Person.loadAll(context));
    }

    @Override // app.widget.ListAdapter
    public final int getItemCount() {
        // The extra position is the action row.
        return this.items.size() + 1;
    }

    @Override // app.widget.ListAdapter
    public final void onBindViewHolder(ListHolder listHolder, int i8) {
        ItemHolder itemHolder = (ItemHolder) listHolder;
        ArrayList arrayList = this.items;
        // Any position past the last item is the action row: action shown, content hidden.
        if (i8 >= arrayList.size()) {
            itemHolder.actionLayout.setVisibility(0);
            itemHolder.contentLayout.setVisibility(8);
            return;
        }
        itemHolder.actionLayout.setVisibility(8);
        itemHolder.contentLayout.setVisibility(0);
        final SelectableItem selectableItem = (SelectableItem) arrayList.get(i8);
        itemHolder.titleView.setText("" + selectableItem.item.firstName);
        itemHolder.subtitleView.setText("" + selectableItem.item.lastName);
        itemHolder.selection = selectableItem;
        itemHolder.checkBox.setChecked(itemHolder.selection.selected);
        // The listener is set only after setChecked, so restoring the state on bind does not write
        // back into the item.
        itemHolder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(itemHolder, 0));
        try {
            itemHolder.iconView.setColorFilter(selectableItem.item.getColor());
        } catch (Exception e7) {
            // A failed icon tint is logged and the row is still shown.
            ErrorLogger.log(e7, new StringBuilder("PCA117: "), "demoCodePCA");
        }
    }

    @Override // app.widget.ListAdapter
    public final ListHolder onCreateViewHolder(ViewGroup viewGroup, int i8) {
        return new ItemHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.person_selection_item, viewGroup, false));
    }

    @Override // app.widget.ListAdapter
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    }

    /**
     * Rebuilds the list from scratch, so any earlier selection is dropped unless store restores
     * it.
     */
    public final void setItems(ArrayList arrayList) {
        ArrayList arrayList2 = this.items;
        arrayList2.clear();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Person person = (Person) it.next();
            if (!person.isEnabled() && !person.isEnabled()) {
                SelectableItem selectableItem = new SelectableItem();
                selectableItem.item = person;
                selectableItem.selected = false;
                arrayList2.add(selectableItem);
            }
        }
        Collections.sort(arrayList2);
        // With no store, every item stays unselected and no refresh is sent from here.
        ActionRequest actionRequest = this.store;
        if (actionRequest != null) {
            ArrayList arrayList3 = actionRequest.participants;
            Iterator it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                SelectableItem selectableItem2 = (SelectableItem) it2.next();
                Iterator it3 = arrayList3.iterator();
                while (it3.hasNext()) {
                    // Marks the item selected if its id appears in memberIds; duplicate ids have
                    // no further effect.
                    if (((Long) it3.next()).longValue() == selectableItem2.item.id) {
                        selectableItem2.selected = true;
                        break;
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Writes ids of selected items in list order; store must be set, or this throws.
     */
    public final void saveSelection() {
        ArrayList arrayList = new ArrayList();
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            SelectableItem selectableItem = (SelectableItem) it.next();
            if (selectableItem.selected) {
                arrayList.add(Long.valueOf(selectableItem.item.id));
            }
        }
        this.store.setParticipants(arrayList);
    }
}
