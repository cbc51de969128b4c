package app.payments;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import ads.RunnableFactory;
import app.billedit.BillEditFragment;
import app.contacts.Person;
import app.list.BackgroundTask;
import app.list.SortableEntry;
import app.list.SplitAdapter;
import app.shares.Share;
import app.summary.SummaryPresenter;
import app.views.SummaryView;

/**
 * Builds the member list of the bill editor (RunnableFactory): one row per member of the bill's
 * group with that member's share, selected when the bill has a share for the member or no shares
 * at all yet. The label shows the split difference; the stop step (BackgroundTask 3) wires the
 * split-type radio group to the panel.
 */
public final class SplitListFactory implements RunnableFactory {
    public final Object target;
    public final TextView label;
    public final boolean[] panelVisible;
    public final Context context;
    public final RelativeLayout panel;
    public final Activity activity;

    public SplitListFactory(BillEditFragment fragment, TextView label, boolean[] panelVisible, Context context, RelativeLayout panel, Activity activity) {
        this.target = fragment;
        this.label = label;
        this.panelVisible = panelVisible;
        this.context = context;
        this.panel = panel;
        this.activity = activity;
    }

    @Override
    public final Object buildAdapter() {
        BillEditFragment fragment = (BillEditFragment) this.target;
        SplitAdapter adapter = new SplitAdapter();
        adapter.bill = fragment.bill;
        adapter.callbacks = fragment.group;
        List<Share> shares = fragment.bill.getTransactions();
        for (Person person : Person.loadSelected(this.context, fragment.group)) {
            Share share = null;
            for (Share s : shares) {
                if (s.personId == person.id) {
                    share = s;
                }
            }
            adapter.items.add(new SortableEntry(person, share != null ? share : new Share(), share != null || shares.size() == 0));
        }
        Collections.sort(adapter.items);
        SummaryPresenter presenter = new SummaryPresenter();
        presenter.fragment = fragment;
        SummaryView summaryView = new SummaryView();
        summaryView.presenter = presenter;
        summaryView.label = this.label;
        adapter.summaryView = summaryView;
        return adapter;
    }

    @Override
    public final Runnable createStartRunnable(Object ref) {
        return null;
    }

    @Override
    public final Runnable createStopRunnable(Object ref) {
        return new BackgroundTask(this, this.panel, (SplitAdapter) ref, this.activity, this.panelVisible, 3);
    }
}
