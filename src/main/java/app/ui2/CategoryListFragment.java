/*
 * Shows categories in a vertical RecyclerView and reloads them through task 18 on every resume or
 * refresh. The fixedSize flag is copied into the adapter's loading field when the view is built. A
 * subclass must therefore set it before onCreateView, as FixedListFragment does in its
 * constructor.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.CategoryListAdapter;
import app.task.SwitchRunnable;

import com.quaveren.splitbills.R;

import app.threading.TaskRunner;

import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.links.OwnerLink;

import app.base.BaseFragment;

public class CategoryListFragment extends BaseFragment {

    public RecyclerView recyclerView;

    public boolean fixedSize;

    @Override
    public final void onResume() {

        super.onResume();
        refreshList();

    }

    @Override
    public final void refresh() {

        refreshList();

    }

    /**
     * Task 18 is posted only once recyclerView exists. Calls made before onCreateView() do nothing beyond
     * building the task.
     */
    public final synchronized void refreshList() {

        // The method is synchronized on the fragment, so two callers never run this body at the
        // same time.
        SwitchRunnable task = new SwitchRunnable(this, 18);
        if (recyclerView != null) {
            FragmentActivity activity = this.getActivity();
            TaskRunner.execute(activity, null, task);
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_item_recycler_list, container, false);

        this.recyclerView = view.findViewById(R.id.list1_container);
        // Changes in adapter content are treated as leaving the RecyclerView's own size unchanged,
        // which lets it skip a full relayout.
        this.recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        CategoryListAdapter adapter = new CategoryListAdapter();
        // A plain CategoryListFragment leaves this false, while FixedListFragment has already set
        // it to true.
        adapter.loading = fixedSize;
        // Swipes on items are handled by OwnerLink with action 29.
        adapter.helper = new OwnerLink(this, 29);
        recyclerView.setAdapter(adapter);

        return view;

    }
}
