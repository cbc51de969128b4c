/*
 * Runnable that PeoplePageFragment.refresh hands to TaskRunner once people are stored. Mode 0
 * replaces the AddItemAdapter placeholder with a new DetailListAdapter, and any other mode calls
 * notifyDataSetChanged on the adapter already set. Exceptions, including a null view or adapter,
 * are printed and not rethrown.
 */
package app.ui.fragments;

import app.list.DetailListAdapter;

/**
 * Runnable for PeoplePageFragment.refresh; mode 0 installs a DetailListAdapter, any other mode
 * calls d() on the existing adapter.
 */
public final class ListUpdateTask implements Runnable {
    public final int mode;
    public final PeoplePageFragment fragment;

    public ListUpdateTask(PeoplePageFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                PeoplePageFragment fragment = this.fragment;
                try {
                    // A fresh adapter is created on each mode 0 run; nothing is carried over from
                    // the placeholder.
                    fragment.recyclerView.setAdapter(new DetailListAdapter());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                PeoplePageFragment fragment2 = this.fragment;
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
