/*
 * Shows the stored Category records as one list page of the intro pager. onCreateView builds the
 * RecyclerView with an AddItemAdapter placeholder, and onResume calls refresh. When categories
 * exist, refresh queues an AdapterSwapTask through TaskRunner: mode 0 replaces the placeholder and
 * mode 1 notifies the adapter already set. When none exist, it installs an empty-state
 * MainListAdapter at once. onPause puts the placeholder back, so every resume makes this choice
 * again.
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
import app.list.AddItemAdapter;
import app.list.MainListAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quaveren.splitbills.R;

import app.util.AppUtils;
import app.threading.TaskRunner;
import entries.Category;
import app.recycler.EmptyStateListener;
import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Page listing bill entries; it starts with AddItemAdapter and refresh() picks an adapter from
 * whether any Category is stored.
 */
public class CategoriesPageFragment extends RefreshableFragment {

    /**
     * Set in onCreateView and read by AdapterSwapTask; refresh and onPause dereference it, so the
     * view must exist first.
     */
    public RecyclerView list;
    public View blankLayout;

    public CategoriesPageFragment() {

    }

    @Override
    public final void refresh() {
        try {
            // A size of 0 takes the else branch. An exception from loading or from a null list is
            // logged, and the list keeps its current adapter.
            if (Category.loadAll(getContext()).size() > 0) {
                if (list.getAdapter() instanceof AddItemAdapter) {
                    // The placeholder is still set, so this is the first refresh since creation or
                    // since the last pause; mode 0 installs a CategoryListAdapter.
                    TaskRunner.execute(getActivity(), null, new AdapterSwapTask(this, 0));
                } else if (list.getAdapter() != null) {
                    // Data exists and a real adapter is set, so mode 1 only calls
                    // notifyDataSetChanged; a null adapter is left alone.
                    TaskRunner.execute(getActivity(), null, new AdapterSwapTask(this, 1));
                }
            } else {
                // With no categories, a MainListAdapter in mode 0 is set directly rather than
                // through TaskRunner, with an EmptyStateListener on this fragment as its
                // attachment.
                MainListAdapter adapter = new MainListAdapter(getContext(), 0);
                adapter.attachment = new EmptyStateListener(this);

                list.setAdapter(adapter);
            }
        } catch (Exception e) { AppUtils.logError(e, "exampleCodeCT", "128"); }
    }

    /**
     * onPause() puts the placeholder adapter back so the next refresh() takes the swap path again.
     */
    @Override
    public final void onPause() {
        super.onPause();

        list.setAdapter(new AddItemAdapter());
    }

    /**
     * onResume() reloads the list from storage each time it is called.
     */
    @Override
    public final void onResume() {
        super.onResume();

        refresh();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_code_list, container, false);

        blankLayout = v.findViewById(R.id.empty_group_layout);

        list = v.findViewById(R.id.main_recycler);
        list.setHasFixedSize(false);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        list.setItemAnimator(new DefaultItemAnimator());
        // Starting on the placeholder makes the first refresh take the mode 0 swap when categories
        // exist.
        list.setAdapter(new AddItemAdapter());


        FloatingActionButton fab = v.findViewById(R.id.list_fab);
        fab.setOnClickListener(new MainClickListener(this, 15));

        ((TextView)v.findViewById(R.id.list_fab_text)).setText(Html.fromHtml(getString(R.string.appTitle)));

        return v;
    }
}
