/*
 * One of two steps for showing a group list: action 0 attaches the adapter to the fragment's list.
 * Any other action copies the fragment's reversed flag into the adapter and installs an
 * empty-state listener. GroupListFragment passes both to TaskRunner.
 */
package app.ui3;

import app.list.GroupListAdapter;

import app.recycler.EmptyStateListener;

public final class FragmentAdapterTask implements Runnable {
    public final GroupListAdapter adapter;

    public final int action;

    public final GroupListFragment fragment;

    public FragmentAdapterTask(GroupListFragment fragment, GroupListAdapter adapter, int action) {
        this.action = action;
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        switch(action) {
            case 0:
                fragment.recyclerView.setAdapter(adapter);
                break;
            default:
                GroupListFragment fragment = this.fragment;
                adapter.loaded = fragment.reversed;
                adapter.listener = new EmptyStateListener(fragment);
                break;
        }
    }
}
