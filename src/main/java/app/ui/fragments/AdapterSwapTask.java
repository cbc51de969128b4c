package app.ui.fragments;

import app.list.CategoryListAdapter;

/**
 * Runnable handed to AppUtils.runTask by CategoriesPageFragment.refresh; mode 0 swaps the list adapter,
 * any other mode calls d() on the adapter already set.
 */
public final class AdapterSwapTask implements Runnable {
    public final int mode;
    public final CategoriesPageFragment fragment;

    public AdapterSwapTask(CategoriesPageFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // Mode 0 runs when the list still shows AddItemAdapter and bills exist, so the
            // placeholder is replaced by an CategoryListAdapter.
            case 0:
                CategoriesPageFragment fragment = this.fragment;
                try {
                    fragment.list.setAdapter(new CategoryListAdapter());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            // Any nonzero mode reaches here; a null adapter would throw and only be printed.
            default:
                CategoriesPageFragment fragment2 = this.fragment;
                try {
                    fragment2.list.getAdapter().notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
