/*
 * Shows the stored Person records as one list page of the intro pager. onCreateView starts the
 * RecyclerView on an AddItemAdapter placeholder, and onResume calls refresh. When people are
 * stored, refresh queues a ListUpdateTask through TaskRunner: mode 0 installs a DetailListAdapter
 * over the placeholder, and mode 1 notifies a real adapter. Otherwise it sets a MainListAdapter in
 * mode 2 directly. onPause restores the placeholder, so each resume repeats the choice.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.RefreshableFragment;
import app.list.AddItemAdapter;
import app.list.MainListAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quaveren.splitbills.R;

import app.contacts.Person;
import events.ScreenLink;
import app.actions.MainClickListener;
import androidx.recyclerview.widget.DefaultItemAnimator;
import app.util.AppUtils;
import app.threading.TaskRunner;

public class PeoplePageFragment extends RefreshableFragment {

    /**
     * Set in onCreateView; ListUpdateTask changes its adapter, and refresh and onPause assume it
     * already exists.
     */
    public RecyclerView recyclerView;
    public View placeholderView;

    public PeoplePageFragment() { }

    @Override
    public final void refresh() {
        try {
            // A size of 0 goes to the else branch; any exception is printed and the list keeps its
            // current adapter.
            if (Person.loadAll(getContext()).size() > 0) {
                if (recyclerView.getAdapter() instanceof AddItemAdapter) {
                    // The placeholder is still set, so this is the first refresh since creation or
                    // the last pause, and mode 0 swaps in the real adapter.
                    TaskRunner.execute(getActivity(), null, new ListUpdateTask(this, 0));
                } else if (recyclerView.getAdapter() != null) {
                    // People exist and a real adapter is set, so only a notifyDataSetChanged is
                    // queued.
                    TaskRunner.execute(getActivity(), null, new ListUpdateTask(this, 1));
                }
            } else {
                // Mode 2 is the same MainListAdapter mode that PagerClickListener uses for sample
                // people. Here its attachment is a ScreenLink in mode 10 on this fragment.
                MainListAdapter adapter = new MainListAdapter(getContext(), 2);
                adapter.attachment = new ScreenLink(this, 10);
                recyclerView.setAdapter(adapter);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * onPause() resets to the placeholder so the next refresh() swaps again.
     */
    @Override
    public final void onPause() {
        super.onPause();

        recyclerView.setAdapter(new AddItemAdapter());
    }

    /**
     * onResume() reloads from storage each time.
     */
    @Override
    public final void onResume() {
        super.onResume();

        refresh();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_people_list, container, false);

        placeholderView = v.findViewById(R.id.empty_group_layout);

        recyclerView = v.findViewById(R.id.main_recycler);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The initial placeholder makes the first refresh with people stored take mode 0.
        recyclerView.setAdapter(new AddItemAdapter());


        FloatingActionButton fab = v.findViewById(R.id.list_fab);
        fab.setOnClickListener(new MainClickListener(this, 17));

        ((TextView)v.findViewById(R.id.list_fab_text)).setText(Html.fromHtml(getString(R.string.peopleTitle)));

        return v;
    }
}
