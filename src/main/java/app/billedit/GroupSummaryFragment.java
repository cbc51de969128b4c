/*
 * Shows a group's summary in three recyclers for transfers, details and balances, filtered by a
 * date range held in epochStart and epochEnd. applyDateRange turns a period position into that
 * range and writes it to the two date labels, while the date listeners set either end directly.
 * refresh resets the recyclers to placeholder adapters when saved data has changed. It then hands
 * a shared record list to ListLoadTask and GroupLoadTask, whose follow-up tasks build or update
 * each adapter. The range is saved to the shared WeakCache and read back when the view is
 * recreated from a saved state.
 */
package app.billedit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaveren.splitbills.R;

import ads.WeakCache;
import app.actions.DelayTask;
import app.base.BaseFragment;
import app.bills.BillRecord;
import app.list.AddItemAdapter;
import app.list.SortSpinnerAdapter;
import app.listeners.SpinnerSelectListener;
import app.cache.group.ActionRequest;
import app.threading.TaskRunner;
import app.util.AppUtils;
import app.widget.ListItemAnimator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class GroupSummaryFragment extends BaseFragment {
    /**
     * refresh and ListLoadTask pass this value to BillRecord.isSaveStale to decide whether records
     * must be reloaded.
     */
    public long lastLoaded = Long.MIN_VALUE;
    public ActionRequest pageGroup = new ActionRequest();
    /**
     * These recyclers stay null until onCreateView runs; refresh, scheduleRefresh and
     * updateAdapters check each one before scheduling work on it.
     */
    public RecyclerView transfersRecycler;
    public RecyclerView detailRecycler;
    public RecyclerView summaryRecycler;
    public long epochStart; // date que marca el inicio del rango de trasacciones a mostrar
    public long epochEnd; // date que marca el fin del rango de trasacciones a mostrar
    /**
     * These labels are also null until onCreateView runs, which is why applyDateRange checks them
     * before writing.
     */
    public TextView startDateView;
    public TextView endDateView;

    public LinearLayout emptyView;

    {
        // This runs at construction, before any view exists, so only the fields are set: the range
        // runs from the first day of the current month at midnight to the end of today.
        applyDateRange(0L);
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.refresh();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // pageGroup is null when onCreateView found no group under BillPageGroup, and then nothing
        // is stored, not even the range.
        if (pageGroup == null) {
            return;
        }

        outState.putString("instance_BalTP_key", "instance_BalTP_key");
        ActionRequest group = this.pageGroup;
        // A group with a negative id is not stored.
        if ((group != null) && (group.id >= 0L)) {
            WeakCache.instance.put(this.pageGroup, "instance_BalTP_key_GROUP");
        }
        final WeakCache cache = WeakCache.instance;
        // Both ends are stored boxed in the WeakCache, and the bundle only gets a marker entry;
        // onCreateView reads the range back only when a saved state exists.
        cache.put(Long.valueOf(this.epochStart), "instance_BalTP_key_epochStart");
        cache.put(Long.valueOf(this.epochEnd), "instance_BalTP_key_epochEnd");

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_group_summary, container, false);

        if (savedInstanceState != null) {
            final Long savedStart = (Long) WeakCache.instance.get("instance_BalTP_key_epochStart");
            if (savedStart != null) {
                this.epochStart = savedStart;
            }
            final Long savedEnd = (Long) WeakCache.instance.get("instance_BalTP_key_epochEnd");
            if (savedEnd != null) {
                this.epochEnd = savedEnd;
            }
        }

        // pageGroup is replaced unconditionally, so it becomes null when the cache has no entry
        // under this key.
        this.pageGroup = (ActionRequest) WeakCache.instance.get("BillPageGroup");

        Context context = getContext();

        this.transfersRecycler = (RecyclerView) view.findViewById(R.id.group_transactions_recycler);
        this.transfersRecycler.setHasFixedSize(true);
        RecyclerView.LayoutManager titlesManager = new LinearLayoutManager(context);
        this.transfersRecycler.setLayoutManager(titlesManager);
        RecyclerView.ItemAnimator animator = new ListItemAnimator();
        this.transfersRecycler.setItemAnimator(animator);
        try {
            // Each recycler starts with an AddItemAdapter placeholder. The refresh tasks test the
            // adapter's type and build the real adapter when it is not there yet, and otherwise
            // update the one they find.
            this.transfersRecycler.setAdapter(new AddItemAdapter());
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        this.detailRecycler = (RecyclerView) view.findViewById(R.id.group_detail_recycler);
        this.detailRecycler.setHasFixedSize(true);
        RecyclerView.LayoutManager detailManager = new LinearLayoutManager(context);
        this.detailRecycler.setLayoutManager(detailManager);
        RecyclerView.ItemAnimator detailAnimator = new ListItemAnimator();
        this.detailRecycler.setItemAnimator(detailAnimator);
        try {
            this.detailRecycler.setAdapter(new AddItemAdapter());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        this.summaryRecycler = (RecyclerView) view.findViewById(R.id.group_summary_recycler);
        this.summaryRecycler.setHasFixedSize(true);
        RecyclerView.LayoutManager summaryManager = new LinearLayoutManager(context);
        this.summaryRecycler.setLayoutManager(summaryManager);
        RecyclerView.ItemAnimator summaryAnimator = new ListItemAnimator();
        this.summaryRecycler.setItemAnimator(summaryAnimator);
        try {
            this.summaryRecycler.setAdapter(new AddItemAdapter());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        ////////////////////////////////////
        AppCompatSpinner sortSpinner = (AppCompatSpinner) view.findViewById(R.id.transactionsort_spinner);
        sortSpinner.setPrompt(this.getString(R.string.period_prompt));
        sortSpinner.setAdapter(new SortSpinnerAdapter(container.getContext(), sortSpinner));
        sortSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this, 1));

        this.emptyView = (LinearLayout) view.findViewById(R.id.empty_view);
        RelativeLayout dateStartLayout = (RelativeLayout) view.findViewById(R.id.dateStartLayout);
        this.startDateView = (TextView) view.findViewById(R.id.startDateView);
        // Listener mode 0 opens the picker for the start date and mode 1 for the end date; the
        // chosen date goes through DateSetListener into updateAdapters with forceReload set.
        dateStartLayout.setOnClickListener(new DateClickListener(this, context, 0));

        RelativeLayout dateEndLayout = (RelativeLayout) view.findViewById(R.id.dateEndLayout);
        this.endDateView = (TextView) view.findViewById(R.id.endDateView);
        dateEndLayout.setOnClickListener(new DateClickListener(this, context, 1));
        return view;
    }

    /**
     * Sets epochStart and epochEnd for period positions 0 to 4 and refreshes both labels. Any
     * other position leaves epochEnd as it is and keeps epochStart when it is positive, otherwise
     * setting it to the start of the year; it also shows the empty view, which every other
     * position hides.
     */
    public final void applyDateRange(long spinnerPos) {
        final Date now = new Date(System.currentTimeMillis());
        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();
        if (this.emptyView != null) {
            this.emptyView.setVisibility(View.GONE);
        }

        // Seconds are reset too, so the start is 00:00:00.000 and the end 23:59:59.999.
        if (spinnerPos == 0L) {
            // The current month.
            startCal.setTime(now);
            startCal.set(Calendar.HOUR_OF_DAY, 0);
            startCal.set(Calendar.MINUTE, 0);
            startCal.set(Calendar.SECOND, 0);
            startCal.set(Calendar.MILLISECOND, 0);
            startCal.set(Calendar.DAY_OF_MONTH, 1);
            this.epochStart = startCal.getTimeInMillis();

            // The end is the last millisecond of today, not the month's last day.
            endCal.setTimeInMillis(now.getTime());
            endCal.set(Calendar.HOUR_OF_DAY, 23);
            endCal.set(Calendar.MINUTE, 59);
            endCal.set(Calendar.SECOND, 59);
            endCal.set(Calendar.MILLISECOND, 999);
            this.epochEnd = endCal.getTimeInMillis();
        } else if (spinnerPos == 1L) {
            // The previous month.
            Calendar temp = Calendar.getInstance();
            // Day 15 minus 28 days always lands in the previous month, on day L - 13, where L is
            // that month's length of 28 to 31; that gives day 15 to 18.
            temp.set(Calendar.DAY_OF_MONTH, 15);
            Date prevMonth = new Date(temp.getTimeInMillis() - 28 * 24 * 60 * 60 * 1000L);
            startCal.setTime(prevMonth);
            startCal.set(Calendar.HOUR_OF_DAY, 0);
            startCal.set(Calendar.MINUTE, 0);
            startCal.set(Calendar.SECOND, 0);
            startCal.set(Calendar.MILLISECOND, 0);
            startCal.set(Calendar.DAY_OF_MONTH, 1);
            this.epochStart = startCal.getTimeInMillis();

            endCal.setTimeInMillis(prevMonth.getTime());
            endCal.set(Calendar.HOUR_OF_DAY, 23);
            endCal.set(Calendar.MINUTE, 59);
            endCal.set(Calendar.SECOND, 59);
            endCal.set(Calendar.MILLISECOND, 999);
            // getActualMaximum uses the previous month's length, so the end falls on its last day,
            // for example 28 or 29 for February.
            endCal.set(Calendar.DAY_OF_MONTH, endCal.getActualMaximum(Calendar.DAY_OF_MONTH));
            this.epochEnd = endCal.getTimeInMillis();
        } else if (spinnerPos == 2L) {
            // The current year.
            startCal.setTime(now);
            startCal.set(Calendar.HOUR_OF_DAY, 0);
            startCal.set(Calendar.MINUTE, 0);
            startCal.set(Calendar.SECOND, 0);
            startCal.set(Calendar.MILLISECOND, 0);
            startCal.set(Calendar.DAY_OF_MONTH, 1);
            startCal.set(Calendar.MONTH, 0);
            this.epochStart = startCal.getTimeInMillis();

            endCal.setTimeInMillis(now.getTime());
            endCal.set(Calendar.HOUR_OF_DAY, 23);
            endCal.set(Calendar.MINUTE, 59);
            endCal.set(Calendar.SECOND, 59);
            endCal.set(Calendar.MILLISECOND, 999);
            this.epochEnd = endCal.getTimeInMillis();
        } else if (spinnerPos == 3L) {
            // The last year.
            startCal.setTime(now);
            int year = startCal.get(Calendar.YEAR);
            startCal.set(Calendar.HOUR_OF_DAY, 0);
            startCal.set(Calendar.MINUTE, 0);
            startCal.set(Calendar.SECOND, 0);
            startCal.set(Calendar.MILLISECOND, 0);
            startCal.set(Calendar.DAY_OF_MONTH, 1);
            startCal.set(Calendar.MONTH, 0);
            startCal.set(Calendar.YEAR, year - 1);
            this.epochStart = startCal.getTimeInMillis();

            endCal.setTimeInMillis(now.getTime());
            endCal.set(Calendar.HOUR_OF_DAY, 23);
            endCal.set(Calendar.MINUTE, 59);
            endCal.set(Calendar.SECOND, 59);
            endCal.set(Calendar.MILLISECOND, 999);
            // Day 31 is set before month 11, but Calendar resolves the fields only at
            // getTimeInMillis, so the end is still the last millisecond of 31 December of the year
            // before.
            endCal.set(Calendar.DAY_OF_MONTH, 31);
            endCal.set(Calendar.MONTH, 11);
            endCal.set(Calendar.YEAR, year - 1);
            this.epochEnd = endCal.getTimeInMillis();
        } else if (spinnerPos == 4L) {
            // All time.
            this.epochStart = 0L;
            // The start set just above is 0 ms, the Unix epoch; the end is the last millisecond of
            // today.
            endCal.setTimeInMillis(System.currentTimeMillis());
            endCal.set(Calendar.HOUR_OF_DAY, 23);
            endCal.set(Calendar.MINUTE, 59);
            endCal.set(Calendar.SECOND, 59);
            endCal.set(Calendar.MILLISECOND, 999);
            this.epochEnd = endCal.getTimeInMillis();
        } else {
            // For this branch, a positive start is kept as it is and epochEnd is not touched.
            if (this.epochStart <= 0L) {
                startCal.setTime(now);
                startCal.set(Calendar.HOUR_OF_DAY, 0);
                startCal.set(Calendar.MINUTE, 0);
                startCal.set(Calendar.SECOND, 0);
                startCal.set(Calendar.MILLISECOND, 0);
                startCal.set(Calendar.DAY_OF_MONTH, 1);
                startCal.set(Calendar.MONTH, 0);
                this.epochStart = startCal.getTimeInMillis();
            }

            if (this.emptyView != null) {
                this.emptyView.setVisibility(View.VISIBLE);
            }
        }

        // The labels format the epoch milliseconds, passed as a decimal string, through
        // AppUtils.formatDate.
        if (this.startDateView != null) {
            this.startDateView.setText(AppUtils.formatDate(this.getContext(), Long.toString(this.epochStart)));
        }
        if (this.endDateView != null) {
            this.endDateView.setText(AppUtils.formatDate(this.getContext(), Long.toString(this.epochEnd)));
        }
    }

    /**
     * The method is synchronized on the fragment, so two refresh calls do not interleave their
     * adapter resets and scheduling.
     */
    @Override
    public final synchronized void refresh() {
        // One DelayTask and one record list are shared by every task this refresh starts, so the
        // list ListLoadTask fills is the one the follow-up tasks pass to the adapters.
        final DelayTask model = new DelayTask(18);
        final ArrayList refs = new ArrayList();

        // When saved data has changed since lastLoaded, every recycler gets a placeholder again,
        // so the follow-up tasks rebuild the adapters instead of updating the stale ones.
        if (BillRecord.isSaveStale(this.lastLoaded)) {
            try {
                if (this.transfersRecycler != null) {
                    this.transfersRecycler.setAdapter(new AddItemAdapter());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                if (this.detailRecycler != null) {
                    this.detailRecycler.setAdapter(new AddItemAdapter());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                if (this.summaryRecycler != null) {
                    this.summaryRecycler.setAdapter(new AddItemAdapter());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // ListLoadTask in mode 0 reloads the records only when they are stale. GroupLoadTask in
        // mode 0 schedules the transfer and detail refreshes, calls updateAdapters and then runs
        // SwitchRunnable in mode 11.
        TaskRunner.execute(getActivity(), new ListLoadTask(this, refs), new GroupLoadTask(this, model, refs, 0));
    }

    /**
     * With forceReload, an existing balance adapter takes the current range and recomputes;
     * without it, the adapter recomputes only when saved data has changed. The date listeners pass
     * a new empty list, so a missing adapter is built from records that AdapterLoader loads
     * itself.
     */
    public final void updateAdapters(DelayTask model, boolean forceReload, ArrayList refs) {
        if (this.summaryRecycler != null) {
            TaskRunner.execute(getActivity(), null, new AdapterRefreshTask(this, forceReload, refs, model));
        }
    }
}
