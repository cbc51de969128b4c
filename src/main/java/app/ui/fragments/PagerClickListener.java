/*
 * Click handler for the intro pager's two buttons, chosen by mode. Mode 0 (next) advances one page
 * up to page 5. From page 5 on, it closes the pager through the activity's back press and then
 * seeds the category, action-request and person stores with defaults, each only when that store is
 * empty. Any other mode (back) steps one page back, never below 0.
 */
package app.ui.fragments;

import android.content.Context;
import android.view.View;

import app.list.MainListAdapter;

import java.util.ArrayList;

import app.util.AppUtils;
import entries.Category;
import app.cache.group.ActionRequest;
import app.contacts.Person;
import app.billedit.BillEditFragment;

public final class PagerClickListener implements View.OnClickListener {
    public final int mode;
    public final IntroPagerFragment fragment;

    public PagerClickListener(IntroPagerFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                IntroPagerFragment fragment = this.fragment;
                int current = fragment.pager.getCurrentItem();
                // With seven pages this covers the last two: on page 4 the pager moves to 5, and
                // on page 5 or 6 it closes instead.
                if (current >= 5) {
                    // Close the pager and fill every empty store with its sample data
                    try {
                        // Back is pressed before seeding. An exception in any store stops the
                        // seeding of the stores after it and is logged.
                        fragment.activity.onBackPressed();

                        Context c = fragment.getContext();

                        MainListAdapter adapter = new MainListAdapter(c, 0);
                        // Each store is checked on its own, so stores that already hold entries
                        // are left as they are, while empty ones are filled.
                        if (Category.loadAll(c).size() <= 0) {
                            // loadDefaultItems fills adapter.items, and each entry is then cast to
                            // Category and saved.
                            adapter.loadDefaultItems(c);
                            for (int i = 0; i < adapter.items.size(); i++) {
                                ((Category)adapter.items.get(i)).save(c);
                            }
                        }

                        new BillEditFragment();
                        new ArrayList<>();

                        if (ActionRequest.loadAll(c).size() <= 0) {
                            ArrayList<ActionRequest> presets = new ArrayList<>();
                            // loadPresets fills the list passed in, not an adapter's items.
                            MainListAdapter.loadPresets(c, presets);
                            for (int i = 0; i < presets.size(); i++) {
                                presets.get(i).save(c);
                            }
                        }

                        // A second adapter in mode 2 supplies the sample people, which also end up
                        // in its items.
                        adapter = new MainListAdapter(c, 2);
                        if (Person.loadAll(c).size() <= 0) {
                            adapter.loadSamplePeople(c);
                            for (int i = 0; i < adapter.items.size(); i++) {
                                ((Person)adapter.items.get(i)).save(c);
                            }
                        }
                    } catch (Exception e) {
                        AppUtils.logError(e, "exampleCodeTP", "103");
                    }
                } else {
                    fragment.pager.setCurrentItem(current + 1);
                }
                return;
            default:
                IntroPagerFragment fragment2 = this.fragment;
                int current2 = fragment2.pager.getCurrentItem();

                // For example, page 3 goes to 2, and page 0 stays at 0.
                fragment2.pager.setCurrentItem(Math.max(current2 - 1, 0));
                return;
        }
    }
}
