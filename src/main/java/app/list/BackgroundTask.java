/*
 * Runs one of six jobs, chosen by a mode fixed at construction, as a Runnable that callers can run
 * on a worker thread or post. The target and four untyped slots carry each job's inputs, and what
 * each slot holds depends on the mode: the typed constructors set mode and layout together, while
 * the generic one must be given matching types. Mode 0 reads people and categories from the
 * database, groups each bill's shares into per-person, per-currency summaries inside maps the
 * caller owns, then hands the sorted keys to a ListLoadTask on the UI thread. The other modes load
 * presets, store currency tables in static fields, or finish list, radio and pinch-zoom setup.
 */
package app.list;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.loaders.ListLoadTask;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billedit.RadioModeListener;
import app.bills.BillDbHelper;
import app.bills.BillRecord;
import android.util.LongSparseArray;
import ui.AppActivity;
import app.compat.IconPickHandler;
import app.ui2.CategoryEditFragment;
import entries.Category;
import app.factory.TaskFactory;
import gesture.GestureHolder;
import logging.ErrorLogger;
import app.payments.SplitListFactory;
import app.contacts.Person;
import app.constants.CurrencyTables;
import app.preview.ImagePageFragment;
import ui.interaction.GestureHandler;
import ui.interaction.PinchZoomListener;
import ui.interaction.TouchGestureListener;
import app.shares.Share;
import app.tasks.DispatchRunnable;
import app.threading.TaskRunner;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public final class BackgroundTask implements Runnable {
    /**
     * 0 loads balances, 1 presets, 2 stores currency tables, 3 sets up the radio mode, 4 the icon
     * grid; any other value sets up image zoom.
     */
    public final int mode;
    public final Object target;
    public final Object first;
    public final Object third;
    public final Object second;
    public final Object fourth;

    /**
     * Mode 0 layout: persons in first, summaries in second, categories by id in third, activity in
     * fourth. The three collections are filled in place, so the caller reads results from its own
     * references.
     */
    public BackgroundTask(BalanceAdapter balanceAdapter, HashMap<Long, Person> persons,
                          LongSparseArray entriesById, HashMap<String, ExpenseSummary> summaries,
                          Activity activity)
    {
        this.mode = 0;
        this.target = balanceAdapter;
        this.first = persons;
        this.third = entriesById;
        this.second = summaries;
        this.fourth = activity;
    }

    /**
     * Mode 4 layout: first the RecyclerView, second the IconListAdapter, third the ImageView,
     * fourth the item list; the Context is not stored.
     */
    public BackgroundTask(TaskFactory factory, RecyclerView recyclerView, Context context,
                          IconListAdapter adapter, ImageView imageView, ArrayList items) {
        this.mode = 4;
        this.target = factory;
        this.first = recyclerView;
        this.second = adapter;
        this.third = imageView;
        this.fourth = items;
    }

    /**
     * Used for modes 1, 3 and 5 and above; each private method below casts the slots to the types
     * its mode needs.
     */
    public BackgroundTask(Object target, Object first, Object second, Object third, Object fourth, int mode) {
        this.mode = mode;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Mode 2 layout: first the map, target and second the two lists, third and fourth the two
     * arrays, all stored later in CurrencyTables.
     */
    public BackgroundTask(HashMap valueMap, ArrayList primaryList, ArrayList secondaryList,
                          String[] primaryArray, String[] secondaryArray) {
        this.mode = 2;
        this.first = valueMap;
        this.target = primaryList;
        this.second = secondaryList;
        this.third = primaryArray;
        this.fourth = secondaryArray;
    }

    private void loadBalances() {
        BalanceAdapter balanceAdapter = (BalanceAdapter) this.target;
        final Context context = balanceAdapter.context;

        // Loaded people are merged into the caller's map, replacing any entry with the same id.
        HashMap<Long, Person> loadedPersons = Person.loadAllAsMap(context);
        HashMap<Long, Person> persons = (HashMap<Long, Person>) this.first;
        persons.putAll(loadedPersons);

        LongSparseArray entries = new LongSparseArray();
        try {
            // Get to the database and use the results from a cursor
            BillDbHelper dbHelper = new BillDbHelper(context);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Reads every row of table "C" in id order; each row's "d" column holds JSON that
            // Category.fromJson parses.
            Cursor cursor = db.query(
                    "C", // The table to query
                    null, // The array of columns to return (pass null to get all)
                    null, // The columns for the WHERE clause
                    null, // The values for the WHERE clause
                    null, // don't group the rows
                    null, // don't filter by row groups
                    "_id ASC" // The sort order
            );
            try {
                for (int i = 0; i < cursor.getCount(); ++i) {

                    cursor.moveToPosition(i);

                    // The id is parsed as an int and then widened, so an id outside int range
                    // throws; any exception in this loop stops it at that row, keeps rows already
                    // read, and still reaches the cursor close below.
                    Category entry = new Category();

                    // Set the id.
                    long rowId = Integer.parseInt(cursor.getString(
                            cursor.getColumnIndexOrThrow("_id")));
                    synchronized (entry) {
                        entry.id = rowId;
                    }

                    entry.fromJson(cursor.getString(
                            cursor.getColumnIndexOrThrow("d")));

                    // Add it to the map.
                    entries.put(entry.id, entry);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This will close the Cursor and database whether or not an exception has occurred.
            cursor.close();
            db.close();
        } catch (Exception e) {
            // A failure to open or query the database is only logged; loading continues with
            // whatever categories were read, possibly none.
            ErrorLogger.log(e, new StringBuilder("P262: "), "vendorCodeC");
        }

        // Copy every loaded entry into the shared map.
        LongSparseArray entriesById = (LongSparseArray) this.third;
        // Entries are copied into the shared map by id, so earlier entries with other ids stay in
        // it.
        for (int i = 0, l = entries.size(); i < l; i++) {
            entriesById.put(entries.keyAt(i), entries.valueAt(i));
        }

        HashMap<String, ExpenseSummary> summaries = (HashMap<String, ExpenseSummary>) this.second;
        // Summaries are rebuilt from scratch on each run.
        summaries.clear();
        for (BillRecord bill : (ArrayList<BillRecord>) balanceAdapter.items) {
            // Bills with a reference are skipped; the time range is inclusive, and a bill without
            // a creation date counts as now.
            if (bill.hasReference() != true) {
                final Date createdAt = bill.getCreatedAtDate();
                final long billTime = createdAt != null ? createdAt.getTime() : System.currentTimeMillis();
                if (billTime >= balanceAdapter.startTime && billTime <= balanceAdapter.endTime) {
                    try {
                        List transactions = bill.getTransactions();
                        ArrayList<Long> tagIds = (ArrayList<Long>) bill.getTagIds();
                        // Only the first tag categorises a bill; no tags or an unknown id gives
                        // null, which HashMap accepts as the key grouping untagged shares.
                        Category tag = tagIds.size() > 0 ? (Category) entriesById.get(tagIds.get(0), null) : null;
                        String currency = bill.getCurrency();
                        for (final Share share : (ArrayList<Share>) transactions) {
                            // Key is the person id right-aligned to four characters, a semicolon
                            // and the currency: person 7 in EUR gives "   7;EUR", person 12 gives
                            // "  12;EUR". Spaces sort before digits, so sorted keys run by id (up
                            // to four digits), then by currency.
                            String key = String.format(Locale.getDefault(),"%4d;%s",share.personId, currency);
                            ExpenseSummary summary = summaries.get(key);
                            if (summary == null) {
                                summary = new ExpenseSummary();
                                summary.bills = new HashSet<>();
                                summary.sharesByCategory = new HashMap<>();
                                summary.currency = "";
                                summary.isActive = true;
                                summary.isHidden = false;
                                summaries.put(key,summary);
                            }
                            // The person is filled once from the map; it stays null when that
                            // person was not loaded, which leaves the summary out of the pass
                            // below.
                            if (summary.person == null)
                                summary.person=persons.get(share.personId);
                            List<Share> shares = (List<Share>) summary.sharesByCategory.get(tag);
                            if (shares == null) {
                                shares = new ArrayList<>();
                                summary.sharesByCategory.put(tag,shares);
                            }
                            shares.add(share);
                            summary.currency=currency;
                            summary.bills.add(bill);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        ArrayList<String> keys = new ArrayList<>(summaries.keySet());
        Collections.sort(keys);//Ensure balances by group stay by group

        long previousId=-1; //Avoid overlapping currencies with the same group

        ExpenseSummary previous = null;
        // Over the sorted keys, only a person's first summary stays active and each summary
        // followed by another of the same person is hidden. Example for person 7 with EUR and USD:
        // EUR is active and hidden, USD inactive and visible. Summaries without a person are
        // skipped and do not break a run. The sorted keys and the map then go to a ListLoadTask on
        // the UI thread of the activity in fourth.
        for (String key : keys) {
            ExpenseSummary summary = summaries.get(key);
            if (summary!=null && summary.person!=null){
                summary.isActive = previousId!=summary.person.id;
                if (previousId==summary.person.id && previous!=null) previous.isHidden=true;
                previous=summary;
                previousId=summary.person.id;
            }
        }

        // Update the list on the UI thread.
        final ListLoadTask updateTask = new ListLoadTask(
                balanceAdapter, keys, summaries, 1);

        ((Activity) this.fourth).runOnUiThread(updateTask);

    }

    private void loadPresets() {
        ArrayList presets = (ArrayList) this.first;
        // The presets list is filled in place first; View.post then runs the DispatchRunnable on
        // the UI thread after loading has finished.
        MainListAdapter.loadPresets((Context) this.second, presets);
        ((RecyclerView) this.third).post((DispatchRunnable) this.fourth);
    }

    private void storeCache() {
        // Replaces five static references in one call without copying, so CurrencyTables readers
        // see the caller's collections directly.
        CurrencyTables.codePositions = (HashMap) this.first;
        CurrencyTables.names = (ArrayList) this.target;
        CurrencyTables.codes = (ArrayList) this.second;
        CurrencyTables.nameArray = (String[]) this.third;
        CurrencyTables.codeArray = (String[]) this.fourth;
    }

    private void setupRadioMode() {
        SplitListFactory payTypeListener = (SplitListFactory) this.target;
        // The radio listener gets the layout from first and the SplitAdapter from second; the
        // ListLoadTask with code 12 also receives the boolean array from fourth.
        final RadioModeListener radioListener = new RadioModeListener(
                payTypeListener, (RelativeLayout) this.first, (SplitAdapter) this.second);
        Runnable task = new ListLoadTask(payTypeListener, radioListener, (boolean[]) this.fourth, 12);

        // TaskRunner gets the activity from third, a null first task and the ListLoadTask as the
        // second task.
        TaskRunner.execute((AppActivity) this.third, null, task);
    }

    private void setupIconGrid() {
        TaskFactory factory = (TaskFactory) this.target;
        // Five icons per row.
        final GridLayoutManager layoutManager = new GridLayoutManager(((RecyclerView) this.first).getContext(), 5);
        ((RecyclerView) this.first).setLayoutManager(layoutManager);
        // The handler gets the factory, the ImageView and the item list, and becomes the adapter's
        // callback for icon picks.
        IconPickHandler handler = new IconPickHandler(factory, (ImageView) this.third, (ArrayList) this.fourth);
        IconListAdapter adapter = (IconListAdapter) this.second;
        adapter.callback = handler;
        // factory.fragment must be a CategoryEditFragment with a category, whose iconIndex marks
        // the preselected icon.
        adapter.selectedPosition = ((CategoryEditFragment) factory.fragment).category.iconIndex;
    }

    private void setupImageZoom() {
        View progress = (ProgressBar) this.first;
        ImageView img = (ImageView) this.second;
        Context context = (Context) this.third;
        View content = (View) this.fourth;
        ImagePageFragment deleteHandler = (ImagePageFragment) this.target;
        try {
            // The progress bar is hidden before the image is shown.
            progress.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);

            deleteHandler.scaleDetector = new ScaleGestureDetector(context, new PinchZoomListener(deleteHandler));
            GestureHolder gestureDetector = new GestureHolder(context, new GestureHandler(deleteHandler));

            // baseScale is the smaller of the two view scales, and moveThreshold is a fifth of the
            // scaled shorter side: scale 1 on a 1080 by 720 view gives 144.
            deleteHandler.baseScale = Math.min(img.getScaleX(), img.getScaleY());
            deleteHandler.moveThreshold = (deleteHandler.baseScale * Math.min(img.getWidth(), img.getHeight())) / 5f;

            content.setOnTouchListener(new TouchGestureListener(deleteHandler, gestureDetector));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void run() {
        // Dispatch on mode; the run does only the one job its constructor set up.
        switch (mode){
            case 0:
                loadBalances();
                break;
            case 1:
                loadPresets();
                break;
            case 2:
                storeCache();
                break;
            case 3:
                setupRadioMode();
                break;
            case 4:
                setupIconGrid();
                break;
            default:
                setupImageZoom();
                break;
        }
    }
}
