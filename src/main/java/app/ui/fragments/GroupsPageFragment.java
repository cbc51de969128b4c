/*
 * Shows the stored ActionRequest records as one list page of the intro pager. onCreateView sets an
 * AddItemAdapter placeholder, and onResume calls refresh. When records exist, refresh queues a
 * RecyclerUpdateTask through TaskRunner: mode 0 while the placeholder is set, and mode 1 to notify
 * a real adapter. Otherwise it installs a MainListAdapter directly. onPause puts the placeholder
 * back, so every resume chooses again.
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

import app.actions.MainClickListener;
import base.RefreshableFragment;
import app.list.MainListAdapter;
import app.list.AddItemAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quaveren.splitbills.R;

import app.links.HostLink;
import app.cache.group.ActionRequest;
import androidx.recyclerview.widget.DefaultItemAnimator;
import app.util.AppUtils;
import app.threading.TaskRunner;

/**
 * Page listing ActionRequest records; same adapter-switching scheme as CategoriesPageFragment but keyed
 * on ActionRequest.loadAll.
 */
public class GroupsPageFragment extends RefreshableFragment {

    /**
     * Assigned in onCreateView; RecyclerUpdateTask replaces or notifies its adapter, and refresh
     * and onPause assume it is already set.
     */
    public RecyclerView recyclerView;
    public View placeholderView;

    public GroupsPageFragment() { }

    @Override
    public final void refresh() {
        try {
            // An empty store (size 0) falls to the else branch.
            if (ActionRequest.loadAll(getContext()).size() > 0) {
                // The placeholder is still set, so this is the first refresh since creation or the
                // last pause; mode 0 installs a GroupListAdapter.
                if (recyclerView.getAdapter() instanceof AddItemAdapter) {
                    TaskRunner.execute(getActivity(), null, new RecyclerUpdateTask(this, 0));
                } else if (recyclerView.getAdapter() != null) {
                    // Records exist and a real adapter is set, so only notifyDataSetChanged is
                    // queued; a null adapter gets nothing.
                    TaskRunner.execute(getActivity(), null, new RecyclerUpdateTask(this, 1));
                }
            } else {
                // For an empty store, a MainListAdapter built with no arguments, unlike on the
                // other list pages, gets a HostLink on this fragment as its attachment and is set
                // at once.
                MainListAdapter adapter = new MainListAdapter();
                adapter.attachment = new HostLink(this);
                recyclerView.setAdapter(adapter);
            }
        } catch (Exception e) {
            // Failures are only printed here, whereas CategoriesPageFragment logs them through
            // AppUtils.
            e.printStackTrace();
        }
    }

    /**
     * onPause() restores the placeholder so a later refresh() installs the real adapter again.
     */
    @Override
    public final void onPause() {
        super.onPause();

        recyclerView.setAdapter(new AddItemAdapter());
    }

    /**
     * onResume() reloads from storage on every call.
     */
    @Override
    public final void onResume() {
        super.onResume();

        refresh();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_group_list, container, false);

        placeholderView = v.findViewById(R.id.empty_group_layout);

        recyclerView = v.findViewById(R.id.main_recycler);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The initial placeholder sends the first refresh with stored records through mode 0.
        recyclerView.setAdapter(new AddItemAdapter());


        FloatingActionButton fab = v.findViewById(R.id.list_fab);
        fab.setOnClickListener(new MainClickListener(this, 16));

        ((TextView)v.findViewById(R.id.list_fab_text)).setText(Html.fromHtml(getString(R.string.groupTitle)));

        return v;
    }
}
