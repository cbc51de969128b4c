/*
 * Menu helper for a BillPageFragment. prepare delegates to its addMenuItems. check returns true
 * unless the page's group exists and loads at least one bill, and a load exception also yields
 * true.
 */
package app.billedit;

import android.view.Menu;

import ads.BooleanTask;

import app.bills.BillRecord;

import base.MenuPreparer;

public final class BillMenuHandler implements BooleanTask, MenuPreparer {
    public final BillPageFragment fragment;

    public BillMenuHandler(BillPageFragment billPageFragment) {
        this.fragment = billPageFragment;
    }

    @Override
    public boolean check() {
        BillPageFragment billPageFragment = this.fragment;
        boolean z = true;
        try {
            // Example: a group with two saved bills makes check return false.
            if (billPageFragment.billGroup != null && BillRecord.loadAll(billPageFragment.getContext(), billPageFragment.billGroup).size() > 0) {
                z = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return z;
    }

    @Override
    public void prepare(Menu menu) {
        this.fragment.addMenuItems(menu);
    }
}
