/*
 * Carries a target object, an int selector and a payload, and its run method casts both objects to
 * the types the selected case expects and performs one deferred step, mostly for list adapters.
 * Many cases work in pairs: a building case groups, filters or loads data on whatever thread runs
 * it. It then posts a new DispatchRunnable with the partner selector (6 to 7, 8 to 9, 13 to 12, 15
 * to 16, 19 to 20, 22 to 23, 26 to 27) through runOnUiThread or View.post. The partner then swaps
 * the data into the adapter and refreshes it. The remaining cases deliver a font, store a provider
 * result, show a fragment or dialog, start tasks, load a banner ad or schedule a startup task.
 */
package app.tasks;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import adcore.ComponentHolder;

import app.component.ComponentFactory;

import components.LazySet;
import components.OptionalProvider;

import providers.Provider;

import app.list.DetailListAdapter;
import app.list.GroupListAdapter;
import app.list.BillListAdapter;
import app.list.IconListAdapter;
import app.list.ImagePickerAdapter;
import app.list.ItemArrayAdapter;
import app.list.ItemListAdapter;
import app.list.CategoryListAdapter;
import app.list.MainListAdapter;
import app.list.MemberAdapter;
import app.list.RankedEntry;
import app.list.SummaryAdapter;
import app.list.BalanceListAdapter;
import app.list.TransferAdapter;
import app.list.Transfer;

import app.bills.BillRecord;

import app.actions.CallbackTask;
import app.actions.DelayTask;
import app.actions.LayoutListenerTask;

import app.billedit.BillEditFragment;
import app.billedit.ActivityHolder;

import ads.AdController;
import ads.AppStartupTask;
import ads.BannerAdListener;

import app.threading.TaskRunner;
import app.util.AppUtils;

import androidx.appcompat.app.AlertDialog;

import app.cache.group.ActionRequest;

import app.base.ActivityHost;
import app.base.BaseFragment;

import app.factory.TaskFactory;

import app.contacts.Person;
import app.shares.Share;
import entries.Category;
import app.icons.CategoryIcons;

import com.quaveren.splitbills.MainActivity;
import com.quaveren.splitbills.R;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Runs one of several deferred actions, chosen by {@link #discriminator}, on the given callback and payload.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Target object; its required type depends on discriminator, and a mismatched pairing fails
     * with ClassCastException inside run.
     */
    public final Object callback;
    /**
     * Picks the case in run; values 0 to 28 have their own cases and any other value takes the
     * default branch.
     */
    public final int discriminator;
    /**
     * Argument for the selected case, cast the same way; the building cases that post back need it
     * to be an Activity, or a RecyclerView or View whose context is one.
     */
    public final Object payload;

    public DispatchRunnable(Object callback, int discriminator, Object payload) {
        this.discriminator = discriminator;
        this.callback = callback;
        this.payload = payload;
    }

    /**
     * Runs under the set's own lock: while values is still null the provider is queued in pending
     * without being resolved, otherwise get() is called at once and its result is added.
     */
    private void deliverResult() {
        LazySet resultHolder = (LazySet) this.callback;
        Provider loadResult = (Provider) this.payload;
        synchronized (resultHolder) {
            if (resultHolder.values == null) {
                resultHolder.pending.add(loadResult);
            } else {
                resultHolder.values.add(loadResult.get());
            }
        }
    }

    /**
     * Builds one Person per id in the adapter's sourceList, names and colors it from the id,
     * appends it to members, then posts a sorted copy back as case 27 on the UI thread of the
     * RecyclerView's activity.
     */
    private void colorizeLabels() {
        MemberAdapter memberAdapter = (MemberAdapter) this.callback;
        // getClass() only forces a NullPointerException when the adapter is null; the same idiom
        // recurs in the other cases.
        memberAdapter.getClass();
        Iterator it = memberAdapter.sourceList.iterator();
        while (it.hasNext()) {
            long longValue = ((Long) it.next()).longValue();
            ArrayList members = memberAdapter.members;
            Context context = ((RecyclerView) this.payload).getContext();
            // The long id is narrowed to int, so only ids 1 to 5 get a name and color below; any
            // other id keeps color 0, gets no updateMember call and is still added to members.
            int colorId = (int) longValue;
            Person person = new Person();
            synchronized (person) {
                person.id = colorId;
            }
            int color = 0;
            switch (colorId) {
                case 1:
                    color = Color.BLACK;
                    MemberAdapter.updateMember(person, context.getString(R.string.member_black), color);
                    break;
                case 2:
                    color = Color.BLUE;
                    MemberAdapter.updateMember(person, context.getString(R.string.member_blue), color);
                    break;
                case 3:
                    color = Color.GREEN;
                    MemberAdapter.updateMember(person, context.getString(R.string.member_green), color);
                    break;
                case 4:
                    color = Color.YELLOW;
                    MemberAdapter.updateMember(person, context.getString(R.string.member_yellow), color);
                    break;
                case 5:
                    color = Color.MAGENTA;
                    MemberAdapter.updateMember(person, context.getString(R.string.member_magenta), color);
                    break;
            }
            members.add(person);
        }
        // The snapshot is taken and sorted after the loop, so it holds the people just built.
        ArrayList sortedMembers = new ArrayList(memberAdapter.members);
        Collections.sort(sortedMembers);
        ((Activity) ((RecyclerView) this.payload).getContext()).runOnUiThread(new DispatchRunnable(memberAdapter, 27, sortedMembers));
    }

    @Override
    public final void run() {
        // Every case ends in a return on each of its paths, so no case falls through into the
        // next.
        switch (this.discriminator) {
            case 0:
                ((ResourcesCompat.FontCallback) this.callback).onFontRetrieved((Typeface) this.payload);
                return;
            case 1:
                OptionalProvider resultProvider = (OptionalProvider) this.callback;
                Provider loadResult = (Provider) this.payload;
                // A second delivery finds result already set and throws before the factory is
                // touched.
                if (resultProvider.result != OptionalProvider.UNSET) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ComponentFactory factory;
                // The factory is read and cleared in the same lock that stores the result, so
                // readers holding that lock see the factory before delivery and the result after
                // it.
                synchronized (resultProvider) {
                    factory = resultProvider.factory;
                    resultProvider.factory = null;
                    resultProvider.result = loadResult;
                }
                // Throws NullPointerException if the factory field was already null.
                factory.getClass();
                return;
            case 2:
                deliverResult();
                return;
            case 3:
                BaseFragment baseFragment = (BaseFragment) this.payload;
                MainActivity mainActivity = (MainActivity) this.callback;
                mainActivity.getClass();
                try {
                    String canonicalName = baseFragment.getClass().getCanonicalName();
                    // The fragment's canonical class name is used as the back-stack entry name;
                    // flag 0 pops the entries above that entry and keeps it, and a true result
                    // means an entry was found, so nothing more is done.
                    if (mainActivity.getSupportFragmentManager().popBackStackImmediate(canonicalName, 0)) {
                        return;
                    }
                } catch (Exception popError) {
                    // If popping throws, the error is logged and the fragment is still shown
                    // below; only when the logging itself throws does this case give up without
                    // showing it.
                    try {
                        AppUtils.logError(popError, "quaveRenCodeMA", "621");
                    } catch (Exception logFailure) {
                        AppUtils.logError(logFailure, "quaveRenCodeMA", "623");
                        return;
                    }
                }
                try {
                    // Reached when nothing was popped or popping failed.
                    mainActivity.replaceFragment(baseFragment, true);
                    return;
                } catch (Exception showError) {
                    AppUtils.logError(showError, "quaveRenCodeMA", "623");
                    return;
                }
            case 4:
                AlertDialog dialog = (AlertDialog) this.payload;
                MainActivity dialogActivity = (MainActivity) this.callback;
                dialogActivity.getClass();
                try {
                    // Any open dialog is dismissed before the new one is recorded and shown, so at
                    // most one is tracked at a time.
                    AlertDialog previousDialog = dialogActivity.activeDialog;
                    if (previousDialog != null) {
                        previousDialog.dismiss();
                    }
                    dialogActivity.activeDialog = dialog;
                    dialog.show();
                    return;
                } catch (Exception dialogError) {
                    AppUtils.logError(dialogError, "quaveRenCodeMA", "569");
                    return;
                }
            case 5:
                MainActivity taskActivity = (MainActivity) this.callback;
                taskActivity.getClass();
                // Passes the activity, a DelayTask built with 2 and the payload's
                // LayoutListenerTask to TaskRunner.
                TaskRunner.execute(taskActivity, new DelayTask(2), (LayoutListenerTask) this.payload);
                return;
            case 6:
                TransferAdapter transferAdapter = (TransferAdapter) this.callback;
                transferAdapter.getClass();
                // Shares are grouped per account pair (lower id first) and currency.
                HashMap sharesByKey = new HashMap();
                // Accounts are reloaded from storage first; putAll overwrites entries with
                // matching keys and keeps any others.
                transferAdapter.accounts.putAll(Person.loadAllAsMap((Context) this.payload));
                Iterator billIterator = transferAdapter.bills.iterator();
                while (billIterator.hasNext()) {
                    BillRecord billRecord = (BillRecord) billIterator.next();
                    Iterator shareIterator = billRecord.getTransactions().iterator();
                    while (shareIterator.hasNext()) {
                        Share share = (Share) shareIterator.next();
                        long fromId = share.payerId;
                        long toId = share.personId;
                        String currency = billRecord.getCurrency();
                        // The smaller id always comes first, so payer 7 and person 3 in EUR both
                        // give the key 3;7;EUR, and shares in either direction land in one list.
                        String format = fromId < toId ? String.format(Locale.getDefault(), "%d;%d;" + currency, Long.valueOf(fromId), Long.valueOf(toId)) : String.format(Locale.getDefault(), "%d;%d;" + currency, Long.valueOf(toId), Long.valueOf(fromId));
                        List keyShares = (List) sharesByKey.get(format);
                        if (keyShares == null) {
                            ArrayList newShares = new ArrayList();
                            newShares.add(share);
                            sharesByKey.put(format, newShares);
                        } else {
                            keyShares.add(share);
                        }
                    }
                }
                ArrayList transferKeys = new ArrayList(sharesByKey.keySet());
                ArrayList transferList = new ArrayList();
                Iterator keyIterator = transferKeys.iterator();
                while (keyIterator.hasNext()) {
                    String transferKey = (String) keyIterator.next();
                    List groupShares = (List) sharesByKey.get(transferKey);
                    if (groupShares != null) {
                        Transfer transfer = new Transfer();
                        String unit = "";
                        transfer.scale = 0L;
                        transfer.unit = "";
                        new ArrayList();
                        // The group's first share fixes the transfer's direction and the scale
                        // that every other share is converted to.
                        Share firstShare = (Share) groupShares.get(0);
                        transfer.fromAccount = firstShare.payerId;
                        transfer.toAccount = firstShare.personId;
                        transfer.amount = 0L;
                        // A share whose payer is also its person nets nothing, so the group is
                        // skipped.
                        if (transfer.fromAccount == transfer.toAccount) {
                            continue;
                        } else {
                            // The currency is recovered from the key as everything after the
                            // second semicolon, so 3;7;EUR gives EUR; if the key does not match,
                            // unit stays empty.
                            Matcher matcher = Pattern.compile("^\\d+;\\d+;(.+)$").matcher(transferKey);
                            if (matcher.matches()) {
                                unit = matcher.group(1);
                            }
                            transfer.scale = firstShare.scale;
                            transfer.unit = unit;
                            Iterator amountIterator = groupShares.iterator();
                            while (amountIterator.hasNext()) {
                                Share part = (Share) amountIterator.next();
                                long from = transfer.fromAccount;
                                long previousAmount = transfer.amount;
                                long weight = part.amount;
                                long partTotal = part.scale;
                                // Shares in the direction of the first share add and reverse
                                // shares subtract. Each is scaled by the first share's total divided
                                // by its own total; for example weight 4, total 100 and scale
                                // 50 give 2. A total of 0 throws ArithmeticException.
                                transfer.amount = previousAmount + (from == part.payerId ? (weight * transfer.scale) / partTotal : (((-weight) * transfer.scale) / partTotal));
                            }
                            // Groups whose shares cancel out exactly produce no transfer.
                            if (transfer.amount == 0) {
                                continue;
                            } else {
                                transferList.add(transfer);
                            }
                        }
                    }
                }
                Collections.sort(transferList);
                ((Activity) this.payload).runOnUiThread(new DispatchRunnable(transferAdapter, 7, transferList));
                return;
            case 7:
                TransferAdapter shownTransfers = (TransferAdapter) this.callback;
                ArrayList transferEntries = shownTransfers.entries;
                // The list object is kept and only its contents replaced, so anything else holding
                // this list sees the new transfers.
                transferEntries.clear();
                transferEntries.addAll((ArrayList) this.payload);
                shownTransfers.refresh();
                return;
            case 8:
                SummaryAdapter summaryAdapter = (SummaryAdapter) this.callback;
                summaryAdapter.getClass();
                // Bills without tags are collected under the key -1.
                HashMap billsByTag = new HashMap();
                Iterator<BillRecord> billRecordIterator = summaryAdapter.bills.iterator();
                while (billRecordIterator.hasNext()) {
                    BillRecord taggedBill = billRecordIterator.next();
                    // A bill with several tags is added to the list of each of its tags.
                    List tagIds = taggedBill.getTagIds();
                    if (tagIds != null && tagIds.size() > 0) {
                        Iterator tagIterator = tagIds.iterator();
                        while (tagIterator.hasNext()) {
                            Long tagId = (Long) tagIterator.next();
                            tagId.getClass();
                            List tagBills = (List) billsByTag.get(tagId);
                            if (tagBills == null) {
                                tagBills = new ArrayList();
                                billsByTag.put(tagId, tagBills);
                            }
                            tagBills.add(taggedBill);
                        }
                    } else {
                        List untaggedBills = (List) billsByTag.get(-1L);
                        if (untaggedBills == null) {
                            untaggedBills = new ArrayList();
                            billsByTag.put(-1L, untaggedBills);
                        }
                        untaggedBills.add(taggedBill);
                    }
                }
                // Totals are computed per category from sharesByCategory, iterating a copy of its
                // keys.
                HashMap groups = summaryAdapter.sharesByCategory;
                Iterator entryIterator = new ArrayList(groups.keySet()).iterator();
                while (entryIterator.hasNext()) {
                    Category billEntry = (Category) entryIterator.next();
                    List entryShares = (List) groups.get(billEntry);
                    long entryTotal = 0;
                    if (entryShares != null) {
                        Iterator entryShareIterator = entryShares.iterator();
                        long firstTotal = 0;
                        while (entryShareIterator.hasNext()) {
                            Share entryShare = (Share) entryShareIterator.next();
                            // The first share's scale becomes the common unit and each amount is
                            // rescaled to it with integer division; first scale 100 and a share of
                            // 30 at scale 50 add 60.
                            if (firstTotal == 0) {
                                firstTotal = entryShare.scale;
                            }
                            entryTotal += (firstTotal * entryShare.amount) / entryShare.scale;
                        }
                    }
                    // maxValue only ever grows; it is compared across all categories and not reset
                    // here.
                    if (entryTotal > summaryAdapter.maxValue) {
                        summaryAdapter.maxValue = entryTotal;
                    }
                    String unitPrefix = summaryAdapter.unit;
                    HashMap summaryEntries = summaryAdapter.entries;
                    // A null category stands for untagged shares and is keyed as the unit plus
                    // ;-1, matching the -1 list in billsByTag.
                    if (billEntry == null) {
                        String untaggedKey = unitPrefix + ";-1";
                        RankedEntry rankedEntry = (RankedEntry) summaryEntries.get(untaggedKey);
                        if (rankedEntry == null) {
                            rankedEntry = new RankedEntry();
                            summaryEntries.put(untaggedKey, rankedEntry);
                        }
                        // The total is overwritten but shares are appended, so repeated runs add
                        // the same shares again.
                        rankedEntry.total = entryTotal;
                        if (rankedEntry.shares == null) {
                            rankedEntry.shares = new ArrayList();
                        }
                        if (entryShares != null) {
                            rankedEntry.shares.addAll(entryShares);
                        }
                        // Bills are set only the first time and keep that list afterwards.
                        if (rankedEntry.bills == null && billsByTag.get(-1L) != null && rankedEntry.bills == null) {
                            rankedEntry.bills = (List) billsByTag.get(-1L);
                        }
                    } else {
                        // Tagged entries are keyed by unit and category id, so unit EUR and id 5
                        // give EUR;5.
                        String entryKey = unitPrefix + ";" + billEntry.id;
                        RankedEntry taggedEntry = (RankedEntry) summaryEntries.get(entryKey);
                        if (taggedEntry == null) {
                            taggedEntry = new RankedEntry();
                            summaryEntries.put(entryKey, taggedEntry);
                        }
                        taggedEntry.total = entryTotal;
                        if (taggedEntry.shares == null) {
                            taggedEntry.shares = new ArrayList();
                        }
                        // The category is stored only when the entry is first filled.
                        if (taggedEntry.category == null) {
                            taggedEntry.category = billEntry;
                        }
                        if (entryShares != null) {
                            taggedEntry.shares.addAll(entryShares);
                        }
                        if (taggedEntry.bills == null && billsByTag.get(billEntry.id) != null && taggedEntry.bills == null) {
                            taggedEntry.bills = (List) billsByTag.get(billEntry.id);
                        }
                    }
                }
                // All entries the adapter has ever stored are ranked, not only those updated in
                // this run.
                ArrayList rankedEntries = new ArrayList(summaryAdapter.entries.values());
                Collections.sort(rankedEntries);
                ((Activity) this.payload).runOnUiThread(new DispatchRunnable(summaryAdapter, 9, rankedEntries));
                return;
            case 9:
                SummaryAdapter shownSummary = (SummaryAdapter) this.callback;
                ArrayList summaryItems = shownSummary.items;
                summaryItems.clear();
                summaryItems.addAll((ArrayList) this.payload);
                shownSummary.refresh();
                return;
            case 10:
                BalanceListAdapter balanceListAdapter = (BalanceListAdapter) this.callback;
                // Rows are appended without clearing, so each run adds to what is already shown.
                balanceListAdapter.rows.addAll((ArrayList) this.payload);
                balanceListAdapter.refresh();
                return;
            case 11:
                ((BalanceListAdapter) this.callback).buildTotals((Activity) this.payload);
                return;
            case 12:
                ArrayList filteredBills = (ArrayList) this.payload;
                BillListAdapter filteredAdapter = (BillListAdapter) this.callback;
                // Only the displayed bills reference is replaced; cachedBills keeps the full set
                // for later filtering.
                filteredAdapter.bills = filteredBills;
                filteredAdapter.refresh();
                return;
            case 13:
                BillListAdapter groupAdapter = (BillListAdapter) this.callback;
                groupAdapter.getClass();
                // 0 shows all bills, below -1 untagged bills without reference, -1 referenced bills, else one tag.
                ArrayList<BillRecord> matchingBills = new ArrayList<>();
                long groupId = groupAdapter.tagFilter;
                ArrayList<BillRecord> cachedBills = groupAdapter.cachedBills;
                if (groupId == 0) {
                    matchingBills.addAll(cachedBills);
                } else if (groupId < -1) {
                    Iterator<BillRecord> untaggedIterator = cachedBills.iterator();
                    while (untaggedIterator.hasNext()) {
                        BillRecord untaggedCandidate = untaggedIterator.next();
                        List candidateTags = untaggedCandidate.getTagIds();
                        if (!untaggedCandidate.hasReference() && (candidateTags == null || candidateTags.size() == 0)) {
                            matchingBills.add(untaggedCandidate);
                        }
                    }
                } else if (groupId < 0) {
                    Iterator<BillRecord> referenceIterator = cachedBills.iterator();
                    while (referenceIterator.hasNext()) {
                        BillRecord referenceCandidate = referenceIterator.next();
                        if (referenceCandidate.hasReference()) {
                            matchingBills.add(referenceCandidate);
                        }
                    }
                } else {
                    Iterator<BillRecord> tagIterator2 = cachedBills.iterator();
                    while (tagIterator2.hasNext()) {
                        BillRecord tagCandidate = tagIterator2.next();
                        List candidateTagIds = tagCandidate.getTagIds();
                        // contains boxes tagFilter into a Long, which equals the stored Long tag
                        // ids by value.
                        if (candidateTagIds != null && candidateTagIds.contains(groupAdapter.tagFilter)) {
                            matchingBills.add(tagCandidate);
                        }
                    }
                }
                ((Activity) this.payload).runOnUiThread(new DispatchRunnable(groupAdapter, 12, matchingBills));
                return;
            case 14:
                CategoryListAdapter itemListAdapter2 = (CategoryListAdapter) this.callback;
                ArrayList itemList = itemListAdapter2.items;
                itemList.clear();
                itemList.addAll((ArrayList) this.payload);
                itemListAdapter2.refresh();
                return;
            case 15:
                CategoryListAdapter listAdapter = (CategoryListAdapter) this.callback;
                listAdapter.getClass();
                Context entryContext = (Context) this.payload;
                // Categories are loaded and sorted before being posted, and the payload must be an
                // Activity for the post.
                ArrayList loadedEntries = Category.loadAll(entryContext);
                Collections.sort(loadedEntries);
                ((Activity) entryContext).runOnUiThread(new DispatchRunnable(listAdapter, 16, loadedEntries));
                return;
            case 16:
                CategoryListAdapter entryAdapter = (CategoryListAdapter) this.callback;
                ArrayList entryItems = entryAdapter.items;
                ArrayList newEntries = (ArrayList) this.payload;
                // Loaded categories are appended after the items already in the list rather than
                // replacing them.
                entryItems.addAll(newEntries);
                Collections.sort(newEntries);
                entryAdapter.notifyDataSetChanged();
                return;
            case 17:
                ArrayList groupItems = (ArrayList) this.payload;
                GroupListAdapter groupListAdapter = (GroupListAdapter) this.callback;
                groupListAdapter.items = groupItems;
                groupListAdapter.refresh();
                return;
            case 18:
                ActionRequest actionRequest = (ActionRequest) this.payload;
                ItemArrayAdapter itemArrayAdapter = (ItemArrayAdapter) this.callback;
                itemArrayAdapter.getClass();
                try {
                    // The adapter's listener supplies the host, the activity and the edit fragment
                    // used to build the follow-up task.
                    ActivityHolder listener = itemArrayAdapter.listener;
                    ActivityHost dialogs = listener.host;
                    Activity editActivity = listener.activity;
                    BillEditFragment editFragment = listener.fragment;
                    editFragment.getClass();
                    try {
                        Context editContext = editFragment.getContext();
                        // The bill returned by copyWithPhotos is handed to both the TaskFactory
                        // and the CallbackTask.
                        BillRecord copyWithPhotos = editFragment.bill.copyWithPhotos(editContext);
                        TaskFactory taskFactory = new TaskFactory(editFragment, copyWithPhotos, editContext, actionRequest, dialogs, 17, false);
                        // The CallbackTask runs on the edit activity's UI thread; an exception at
                        // any step is printed and swallowed, so nothing else reacts to it.
                        editActivity.runOnUiThread(new CallbackTask(editFragment, actionRequest, copyWithPhotos, taskFactory, 3));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 19:
                IconListAdapter iconListAdapter = (IconListAdapter) this.callback;
                iconListAdapter.getClass();
                // The static icon list is sent unchanged, with no loading or copying.
                ArrayList defaultItems = CategoryIcons.items;
                ((Activity) this.payload).runOnUiThread(new DispatchRunnable(iconListAdapter, 20, defaultItems));
                return;
            case 20:
                IconListAdapter iconTarget = (IconListAdapter) this.callback;
                ArrayList icons = iconTarget.icons;
                icons.clear();
                icons.addAll((ArrayList) this.payload);
                iconTarget.refresh();
                return;
            case 21:
                ArrayList details = (ArrayList) this.payload;
                DetailListAdapter detailListAdapter = (DetailListAdapter) this.callback;
                detailListAdapter.getClass();
                try {
                    // Details are appended to the existing items; a failure while adding or
                    // refreshing is printed and swallowed.
                    detailListAdapter.items.addAll(details);
                    detailListAdapter.refresh();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 22:
                ItemListAdapter itemListAdapter = (ItemListAdapter) this.callback;
                itemListAdapter.getClass();
                ArrayList people = new ArrayList();
                RecyclerView recyclerView = (RecyclerView) this.payload;
                Context listContext = recyclerView.getContext();
                // Without a context nothing is loaded or shown.
                if (listContext != null) {
                    ArrayList pendingIds = itemListAdapter.pending;
                    // With no pending ids, the people selected for the adapter's store are loaded
                    // and only those whose isEnabled() returns false are kept, then the sorted
                    // list is posted to the RecyclerView as case 23.
                    if (pendingIds.size() == 0) {
                        ArrayList loadPeople = Person.loadSelected(listContext, itemListAdapter.store);
                        people.clear();
                        Iterator peopleIterator = loadPeople.iterator();
                        while (peopleIterator.hasNext()) {
                            Person candidatePerson = (Person) peopleIterator.next();
                            if (!candidatePerson.isEnabled()) {
                                people.add(candidatePerson);
                            }
                        }
                        Collections.sort(people);
                        recyclerView.post(new DispatchRunnable(itemListAdapter, 23, people));
                        return;
                    }
                    // Otherwise each pending id is loaded on its own, passed to loadById as a
                    // string, and the sorted list is set and refreshed on the current thread
                    // without posting.
                    Iterator idIterator = pendingIds.iterator();
                    while (idIterator.hasNext()) {
                        Long personId = (Long) idIterator.next();
                        Person loadedPerson = new Person();
                        loadedPerson.loadById(listContext, "" + personId);
                        people.add(loadedPerson);
                    }
                    Collections.sort(people);
                    itemListAdapter.items = people;
                    itemListAdapter.refresh();
                    return;
                }
                return;
            case 23:
                ArrayList visiblePeople = (ArrayList) this.payload;
                ItemListAdapter peopleAdapter = (ItemListAdapter) this.callback;
                peopleAdapter.items = visiblePeople;
                peopleAdapter.refresh();
                return;
            case 24:
                AtomicReference atomicReference = (AtomicReference) this.payload;
                ImagePickerAdapter imagePickerAdapter = (ImagePickerAdapter) this.callback;
                imagePickerAdapter.getClass();
                try {
                    // The bill's photo paths and the adapter's items both receive the list held by
                    // the reference; any failure is printed and swallowed.
                    imagePickerAdapter.bill.setPhotoPaths((List) atomicReference.get());
                    imagePickerAdapter.items = (ArrayList) atomicReference.get();
                    imagePickerAdapter.refresh();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 25:
                ArrayList mainItems = (ArrayList) this.payload;
                MainListAdapter mainListAdapter = (MainListAdapter) this.callback;
                mainListAdapter.items = mainItems;
                mainListAdapter.refresh();
                return;
            case 26:
                colorizeLabels();
                return;
            case 27:
                ArrayList memberList = (ArrayList) this.payload;
                MemberAdapter memberAdapter = (MemberAdapter) this.callback;
                // The members list is replaced by the sorted snapshot built in colorizeLabels.
                memberAdapter.members = memberList;
                memberAdapter.refresh();
                return;
            case 28:
                // The ad loads only when the controller's context is still reachable, its delay
                // has passed and AppUtils allows ads for that context; otherwise the request is
                // dropped without a retry.
                ComponentHolder holder = ((BannerAdListener) this.callback).owner;
                Reference contextRef = ((AdController) holder.controller).contextRef;
                if (contextRef != null) {
                    Context adContext = (Context) contextRef.get();
                    if (adContext != null && ((AdController) holder.controller).isAfterDelayPassed() && AppUtils.canShowAds(adContext)) {
                        AdRequest adRequest = AdController.buildConsentRequest(adContext);
                        ((AdView) this.payload).loadAd(adRequest);
                    }
                }
                return;
            default:
                // Any selector without its own case schedules an AppStartupTask on the view 3000
                // ms later, so callback must be a View and payload a Context.
                AppStartupTask startupTask = new AppStartupTask((Context) this.payload, 0);
                ((View) this.callback).postDelayed(startupTask, 3000L);
                return;
        }
    }
}
