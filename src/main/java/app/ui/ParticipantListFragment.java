/*
 * Shows participants in a vertical RecyclerView backed by DetailListAdapter, and each start posts
 * a SwitchRunnable with code 23 to reload it. The showHeader flag is copied into the adapter's
 * loading field once, when the view is built, so a subclass must set it in its constructor.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.DetailListAdapter;

import com.quaveren.splitbills.R;

import androidx.recyclerview.widget.DefaultItemAnimator;

import events.ScreenLink;

import app.task.SwitchRunnable;

import app.base.BaseFragment;

import app.threading.TaskRunner;

public class ParticipantListFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public boolean showHeader;

    public ParticipantListFragment() {
        super();
        showHeader = false;
    }


    @Override
    public final void onStart() {
        super.onStart();
        this.refresh();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final var rootView = inflater.inflate(R.layout.fragment_recycler, container, false);
        recyclerView = rootView.findViewById(R.id.rec_item);
        recyclerView.setHasFixedSize(true);
        var layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        var adapter = new DetailListAdapter();
        // Read only here, so changing showHeader after onCreateView has no effect on this adapter.
        adapter.loading = showHeader;
        adapter.listener = new ScreenLink(this,9);
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    synchronized public final void refresh() {
        // Before onCreateView the RecyclerView is null and nothing is posted; synchronized makes
        // calls on the same fragment run one at a time.
        if (recyclerView != null) {
            TaskRunner.execute(getActivity(), null, new SwitchRunnable(this, 23));
        }
    }


}
