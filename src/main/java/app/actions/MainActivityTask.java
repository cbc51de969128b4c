package app.actions;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.base.BaseFragment;
import app.constants.CurrencyTables;
import app.threading.TaskRunner;

import com.quaveren.splitbills.MainActivity;

import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/**
 * Multi-kind task on MainActivity, mostly the UI part of a TaskRunner pair: 0 leaves the current
 * screen, 1 and 2 are the two halves of refreshData, 3 shows the main content, 7 and 10 hide and
 * show the overlay while the intro pager is open, 8 marks the fragment on top active, 12 refreshes
 * after a resume, 13 builds the currency tables in the background.
 */
public class MainActivityTask implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public MainActivityTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        try {
            switch (this.kind) {
                case 0:
                    activity.onBackPressed();
                    return;
                case 1:
                    // Case 1 only raises the flag, and case 2 lowers it after the refresh, so
                    // loading reads true between the two halves.
                    activity.loading = true;
                    return;
                case 2: {
                    // Without a BaseFragment on top nothing is refreshed, but both flags are still
                    // cleared.
                    BaseFragment top = topFragment(activity);
                    if (top != null) {
                        top.refresh();
                    }
                    activity.loading = false;
                    activity.loadStarted = false;
                    return;
                }
                case 3:
                    activity.showMainContent();
                    return;
                case 7:
                    activity.overlay.setVisibility(View.GONE);
                    return;
                case 8: {
                    BaseFragment top = topFragment(activity);
                    if (top != null) {
                        top.active = true;
                        // Its onResume ran before it was active, so the screen is filled now. The
                        // bill editor fills itself through its own load task already.
                        if (!(top instanceof app.billedit.BillEditFragment)) {
                            top.refresh();
                        }
                    }
                    return;
                }
                case 10:
                    activity.overlay.setVisibility(View.VISIBLE);
                    return;
                case 12:
                    activity.refreshData();
                    return;
                case 13:
                    loadCurrencies();
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            TaskRunner.logError(e, "quaveRenCodeMA", "MAT" + this.kind);
        }
    }

    /** The last attached fragment, if it is a BaseFragment. */
    private static BaseFragment topFragment(MainActivity activity) {
        // Null when no fragment is attached or the last one is not a BaseFragment.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        if (fragments.isEmpty()) {
            return null;
        }
        Fragment top = fragments.get(fragments.size() - 1);
        return top instanceof BaseFragment ? (BaseFragment) top : null;
    }

    /** Fills the CurrencyTables, sorted by code. */
    private static void loadCurrencies() {
        // Keying by code gives ascending code order and one entry per code, even if a currency
        // appeared twice.
        TreeMap<String, Currency> sorted = new TreeMap<>();
        for (Currency currency : Currency.getAvailableCurrencies()) {
            sorted.put(currency.getCurrencyCode(), currency);
        }
        HashMap valueMap = new HashMap();
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> codes = new ArrayList<>();
        for (Currency currency : sorted.values()) {
            // Each code maps to its position in codes before the code is added. For example, the
            // first sorted code maps to 0, so the map and both lists share indexes.
            valueMap.put(currency.getCurrencyCode(), codes.size());
            names.add(currency.getDisplayName());
            codes.add(currency.getCurrencyCode());
        }
        int defaultIndex = 0;
        try {
            // Only the default locale's currency is looked up; a code missing from the map leaves
            // index 0.
            Integer index = (Integer) valueMap.get(Currency.getInstance(Locale.getDefault()).getCurrencyCode());
            if (index != null) {
                defaultIndex = index;
            }
        } catch (Exception e) {
            // A locale without a country has no currency; the first entry stays the default.
        }
        // names, codes and their arrays share indexes, and defaultIndex points into all of them.
        CurrencyTables.codePositions = valueMap;
        CurrencyTables.codes = codes;
        CurrencyTables.codeArray = codes.toArray(new String[0]);
        CurrencyTables.defaultIndex = defaultIndex;
        CurrencyTables.nameArray = names.toArray(new String[0]);
        CurrencyTables.names = names;
    }
}
