package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.billedit.BillGroupFragment;
import app.billedit.BillListTabFragment;
import app.billedit.GroupSummaryFragment;
import app.icons.CategoryIcons;
import app.ui2.CategoryEditFragment;
import app.ui3.GroupEditFragment;

import java.util.ArrayList;

/**
 * Selection listener of the app's spinners; kind tells which screen owns the spinner.
 */
public final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {

    /**
     * Its type must match kind. A wrong pairing throws ClassCastException on the first selection.
     */
    public final Object target;

    public final int kind;

    public SpinnerSelectListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        switch (this.kind) {
            case 1:
                // Period of the summary: the position picks the date range, then the lists reload.
                GroupSummaryFragment summary = (GroupSummaryFragment) this.target;
                summary.applyDateRange(position);
                // Each selection passes a new empty list.
                summary.updateAdapters(null, true, new ArrayList());
                return;
            case 2:
                // Category filter of the bill list: the item id is the tag id the list filters by.
                BillGroupFragment billGroup = (BillGroupFragment) this.target;
                billGroup.lastUpdateTime = id;
                // A new choice is never coalesced with the refresh already posted.
                billGroup.refreshing = false;
                billGroup.refresh();
                return;
            case 3:
                // The bill list tab page: the same steps as kind 2 on its own fields.
                BillListTabFragment billPage = (BillListTabFragment) this.target;
                billPage.lastUpdate = id;
                billPage.refreshPending = false;
                billPage.refresh();
                return;
            case 4:
                // Icon of the edited category: the position is the icon index.
                CategoryEditFragment contentState = (CategoryEditFragment) this.target;
                contentState.category.setIconIndex(position);
                contentState.iconView.setImageResource(CategoryIcons.iconFor(position));
                return;
            // Any kind other than 1 to 4, including 0, lands here.
            default:
                // Currency of the edited group: position i maps to lookupKeys[i].
                GroupEditFragment billFragment = (GroupEditFragment) this.target;
                // The position must be below currencyCodes.length, or the lookup throws.
                billFragment.group.setCurrency(billFragment.currencyCodes[position]);
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
