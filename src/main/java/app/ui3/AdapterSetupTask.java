package app.ui3;

import android.content.Context;
import android.view.View;

import app.contacts.Person;

import app.list.PersonSelectionAdapter;

public final class AdapterSetupTask implements Runnable {
    public final int action;
    public final GroupEditFragment fragment;

    public AdapterSetupTask(GroupEditFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Action 0 builds the adapter from all stored persons, and the other action attaches it.
        // GroupEditFragment passes them as the load and apply steps of runAsync.
        switch(action) {
            case 0:
                GroupEditFragment fragment = this.fragment;
                PersonSelectionAdapter listAdapter = new PersonSelectionAdapter(fragment.getContext());
                fragment.listAdapter = listAdapter;
                Context context = fragment.getContext();
                listAdapter.store = fragment.group;
                listAdapter.setItems(Person.loadAll(context));
                fragment.listAdapter.controller = new GroupEditCallbacks(fragment);
                break;
            default:
                fragment = this.fragment;
                // Relies on action 0 having already set listAdapter.
                fragment.recyclerView.setAdapter(fragment.listAdapter);
                // The empty-state text shows only when there is nobody to list.
                fragment.emptyView.setVisibility(fragment.listAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                break;
        }
    }
}
