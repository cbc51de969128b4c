/*
 * Runnable that GroupsPageFragment.refresh hands to TaskRunner once ActionRequest records exist.
 * Mode 0 replaces the AddItemAdapter placeholder with a new GroupListAdapter, and any other mode
 * calls notifyDataSetChanged on the current adapter. Exceptions, including a null view or adapter,
 * are printed and not rethrown.
 */
package app.ui.fragments;

import app.list.GroupListAdapter;

/**
 * Runnable for GroupsPageFragment.refresh; mode 0 installs a GroupListAdapter, any other mode
 * calls d() on the current adapter.
 */
public final class RecyclerUpdateTask implements Runnable {
    public final int mode;
    public final GroupsPageFragment fragment;

    public RecyclerUpdateTask(GroupsPageFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                GroupsPageFragment fragment = this.fragment;
                try {
                    // A new adapter is built on each mode 0 run; the placeholder is discarded.
                    fragment.recyclerView.setAdapter(new GroupListAdapter());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                GroupsPageFragment fragment2 = this.fragment;
                try {
                    // Redraws all rows while keeping the current adapter.
                    fragment2.recyclerView.getAdapter().notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
