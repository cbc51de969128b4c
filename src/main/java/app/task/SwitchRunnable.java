/*
 * Performs one deferred UI or library task on a single target object, picked by the int kind. The
 * tasks include recreating an activity, including a reflective relaunch on older platform levels,
 * and loading emoji font metadata and passing it to a locked callback. Other kinds send process
 * lifecycle pause and stop events, refresh fragments and list adapters, append a captured photo
 * path, settle a side sheet and refresh input-field icons. Kinds 0 to 25 have their own cases, and
 * any other kind requests layout of a text field's edit text. Some cases swallow or log their
 * exceptions, while others let them escape from run().
 */
package app.task;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.util.Log;
import android.view.View;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat.FontInfo;
import androidx.customview.widget.ViewDragHelper;
import androidx.recyclerview.widget.GridLayoutManager;

import app.cache.group.ActionRequest;
import app.base.BaseFragment;
import app.billedit.BillEditFragment;
import app.billedit.BillGroupFragment;
import app.billedit.FragmentHolder;
import app.billedit.GroupSummaryFragment;
import app.billedit.AmountTextWatcher;
import app.bills.BillRecord;
import app.camera.CameraFragment;
import app.consent.ConsentManager;
import app.ui2.CategoryEditFragment;
import app.ui2.CategoryListFragment;
import app.ui2.CategoryTabsFragment;
import entries.Category;
import app.list.DetailListAdapter;
import app.list.GroupListAdapter;
import app.list.BillListAdapter;
import app.list.CategoryListAdapter;
import app.list.SplitAdapter;
import app.tasks.DispatchRunnable;
import app.ui.ParticipantListFragment;
import app.ui.ParticipantTabsFragment;

import ui.AppActivity;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.quaveren.splitbills.MainActivity;

import app.ads.AdLoadRequest;

import androidx.emoji2.text.MetadataRepo;

import inputfield.ClearTextIconDelegate;
import inputfield.DropdownIconDelegate;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback;

import logging.ErrorLogger;

import compat.Api33Callback;
import navigation.BackTarget;

import sheets.SettleTracker;


public final class SwitchRunnable implements Runnable {

    // Selects which task run() performs on target.
    public final int kind;

    public final Object target;

    /**
     * Fixes kind 13, whose case reads the fragment from the holder's extra field.
     */
    public SwitchRunnable(ConsentManager target, Context context) {
        this.kind = 13;
        this.target = target;
    }

    public SwitchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each case casts target to one type, so a kind paired with a target of another type
        // throws ClassCastException from run().
        switch (this.kind) {
            case 0:
                // A finishing activity is left alone. From API 28 the platform recreate is used
                // directly.
                Activity activity = (Activity) this.target;
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= Build.VERSION_CODES.P) {
                        activity.recreate();
                    } else {
                        // The flag is 1 only on API 26 and 27. There the reflective relaunch
                        // method must exist. On every level below 28, at least one performStop
                        // method must also have been found. For example, on API 26 with no
                        // relaunch method, the condition fails and the code goes straight to the
                        // plain recreate at the end. On API 24, only the performStop lookup
                        // decides.
                        int legacyFlagBit = (sdkInt == Build.VERSION_CODES.O || sdkInt == Build.VERSION_CODES.O_MR1) ? 1 : 0;
                        Method mStartActivityMethod = ActivityRecreator.requestRelaunchActivityMethod;
                        if ((legacyFlagBit == 0 || mStartActivityMethod != null)
                                && (ActivityRecreator.performStopActivity2ParamsMethod != null || ActivityRecreator.performStopActivity3ParamsMethod != null)) {
                            try {
                                // If the token or the main-thread object is null, the code drops
                                // through to the plain recreate below.
                                Object token = ActivityRecreator.tokenField.get(activity);
                                if (token != null) {
                                    Object mIntent = ActivityRecreator.mainThreadField.get(activity);
                                    if (mIntent != null) {
                                        Application application = activity.getApplication();
                                        // The lifecycle callbacks are registered before the first
                                        // step is posted and before the relaunch starts. The first
                                        // step, kind 0, is posted to the main handler with the
                                        // token.
                                        LifecycleCheckCallbacks lifecycleCheck = new LifecycleCheckCallbacks(activity);
                                        application.registerActivityLifecycleCallbacks(lifecycleCheck);
                                        Handler handler = ActivityRecreator.mainHandler;
                                        handler.post(new RecreateStepRunnable(lifecycleCheck, 0, token));
                                        int legacyFlagBit2 = (sdkInt == Build.VERSION_CODES.O || sdkInt == Build.VERSION_CODES.O_MR1) ? 1 : 0;
                                        try {
                                            if (legacyFlagBit2 != 0) {
                                                // On API 26 and 27, the relaunch is invoked
                                                // reflectively with fixed arguments; on other levels
                                                // below 28, recreate() is called.
                                                mStartActivityMethod.invoke(mIntent, token, null, null, 0, false, null, null, false, false);
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            // This runs in finally, so the second step is queued
                                            // even when the relaunch throws. After it is queued,
                                            // the catch below still falls back to a plain
                                            // recreate.
                                            handler.post(new RecreateStepRunnable(application, lifecycleCheck, 1, false));
                                        }
                                        return;
                                    }
                                }
                            } catch (Throwable ignored) {
                                // Fall back to a plain recreate below.
                            }
                        }
                        activity.recreate();
                    }
                }
                break;
            case 1:
                ((CarouselLayoutManager) this.target).refreshKeylineState();
                break;
            case 2:
                ((AppActivity) this.target).invalidateOptionsMenu();
                break;
            case 3:
                androidx.activity.ReportFullyDrawnExecutor executor = (androidx.activity.ReportFullyDrawnExecutor) this.target;
                // The pending runnable runs at most once per post. It is cleared only after it
                // returns, so if it throws, it stays set.
                Runnable runnable = executor.runnable;
                if (runnable != null) {
                    runnable.run();
                    executor.runnable = null;
                }
                break;
            case 4:
                ((androidx.activity.ComponentActivity) this.target).finish();
                break;
            case 5:
                androidx.emoji2.text.FontRequestMetadataLoader loader = (androidx.emoji2.text.FontRequestMetadataLoader) this.target;
                // If no callback is registered, nothing is loaded.
                synchronized (loader.lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }
                try {
                    FontInfo fontInfo = loader.retrieveFontInfo();
                    int resultCode = fontInfo.getResultCode();
                    if (resultCode == 2) {
                        synchronized (loader.lock) {
                        }
                    }
                    // Any nonzero result code throws, and the catch below turns that into
                    // onFailed. For example, code 1 reports "fetchFonts result is not OK. (1)".
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    MetadataRepo metadataRepo;
                    try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = loader.context;
                        // Both the typeface and the memory-mapped font file are needed, and if
                        // either is null, loading fails. The two trace sections close in finally
                        // blocks, so they stay paired when creation throws.
                        Typeface typeface = TypefaceCompat.createFromFontInfo(context, null, new FontInfo[]{fontInfo}, 0);
                        ByteBuffer buffer = TypefaceCompatUtil.mmap(loader.context, null, fontInfo.getUri());
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = MetadataRepo.create(typeface, buffer);
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // The callback is read again under the lock because it may have been cleared
                    // while fonts loaded; cleanUp() runs on both success and failure paths.
                    synchronized (loader.lock) {
                        MetadataRepoLoaderCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onLoaded(metadataRepo);
                        }
                    }
                    loader.cleanUp();
                } catch (Throwable error) {
                    synchronized (loader.lock) {
                        MetadataRepoLoaderCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onFailed(error);
                        }
                    }
                    loader.cleanUp();
                }
                break;
            case 6:
                androidx.lifecycle.ProcessLifecycleOwner owner = (androidx.lifecycle.ProcessLifecycleOwner) this.target;
                // ON_PAUSE is sent only when no activity is resumed, and it sets pauseSent.
                // ON_STOP needs no started activity and a pause already sent, so stop never comes
                // before pause in one run. For example, with 0 resumed and 1 started, only
                // ON_PAUSE is sent.
                int resumedCount = owner.resumedCounter;
                androidx.lifecycle.LifecycleRegistry registry = owner.registry;
                if (resumedCount == 0) {
                    owner.pauseSent = true;
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
                }
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                    owner.stopSent = true;
                }
                break;
            case 7:
                ((ArrayList) this.target).clear();
                break;
            case 8:
                AdLoadRequest adLoadRequest = (AdLoadRequest) this.target;
                try {
                    // Exceptions from the load are printed and not rethrown.
                    adLoadRequest.execute(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 9:
                ((com.google.android.material.timepicker.PickerView) this.target).refresh();
                break;
            case 10:
                ConsentManager holder = (ConsentManager) this.target;
                Api33Callback backHandler = (Api33Callback) holder.source;
                // The holder's source, payload and extra fields are cast to the callback, the back
                // target and the navigation view; with no source, nothing happens.
                if (backHandler != null) {
                    backHandler.attach((BackTarget) holder.payload, (NavigationView) holder.extra, true);
                }
                break;
            case 11:
                ((GroupSummaryFragment) this.target).lastLoaded = BillRecord.saveCounter;
                break;
            case 12:
                BillEditFragment billEditFragment = ((AmountTextWatcher) this.target).fragment;
                try {
                    // The selected shares are written to the bill before the amounts are rescaled.
                    // With no adapter, the step is skipped, and errors are printed.
                    SplitAdapter splitAdapter = (SplitAdapter) billEditFragment.membersList.getAdapter();
                    if (splitAdapter != null) {
                        billEditFragment.bill.setTransactions(splitAdapter.getSelectedShares());
                        splitAdapter.rescaleAmounts();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 13:
                BillEditFragment photoFragment = (BillEditFragment) ((ConsentManager) this.target).extra;
                // The photo list is laid out as a grid of 5 columns.
                photoFragment.photosList.setLayoutManager(new GridLayoutManager(photoFragment.photosList.getContext(), 5));
                break;
            case 14:
                BillGroupFragment billGroupFragment = (BillGroupFragment) this.target;
                try {
                    if (billGroupFragment.recyclerView.getAdapter() instanceof BillListAdapter) {
                        BillListAdapter groupListAdapter2 = (BillListAdapter) billGroupFragment.recyclerView.getAdapter();
                        try {
                            long updateTime = billGroupFragment.lastUpdateTime;
                            View view = billGroupFragment.recyclerView;
                            // The reload thread starts only when the stored update time differs
                            // from the adapter's tagFilter. For example, with tagFilter 7 and
                            // lastUpdateTime 9, the filter becomes 9 and a DispatchRunnable of
                            // kind 13 runs on a new thread; with equal values, nothing happens.
                            if (groupListAdapter2.tagFilter != updateTime) {
                                groupListAdapter2.tagFilter = updateTime;
                                Activity activity2 = (Activity) view.getContext();
                                if (activity2 != null) {
                                    new Thread(new DispatchRunnable(groupListAdapter2, 13, activity2)).start();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (billGroupFragment.recyclerView.getAdapter() == null) {
                        // With no adapter, the host navigates back; with any other adapter type,
                        // the whole list is redrawn.
                        billGroupFragment.host.onBackPressed();
                    } else {
                        billGroupFragment.recyclerView.getAdapter().notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    ErrorLogger.log(e, new StringBuilder("BTP160: "), "contosoCodeBTP");
                }
                // refreshing is cleared after every outcome, including a logged exception.
                billGroupFragment.refreshing = false;
                break;
            case 15:
                String photoPath = (String) this.target;
                try {
                    // Without an active holder, the photo path is dropped. Otherwise it is
                    // appended to the bill's photo list, and the static reload flag is set.
                    FragmentHolder fragmentHolder = CameraFragment.activeHolder;
                    if (fragmentHolder != null) {
                        BillEditFragment billEditFragment2 = fragmentHolder.fragment;
                        try {
                            List photos = billEditFragment2.bill.getPhotoPaths();
                            photos.add(photoPath);
                            billEditFragment2.bill.setPhotoPaths(photos);
                            BillEditFragment.needsReload = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 16:
                CategoryEditFragment categoryEditFragment = (CategoryEditFragment) this.target;
                categoryEditFragment.saveNameInput();
                Category category = categoryEditFragment.category;
                // The category is saved only when it has a name; an unnamed or missing category
                // is just refreshed.
                if (category != null && !category.name.isEmpty()) {
                    category.save(categoryEditFragment.getContext());
                }
                categoryEditFragment.updateUi();
                break;
            case 17:
                CategoryTabsFragment categoryTabsFragment = (CategoryTabsFragment) this.target;
                // The size is read once, and every pager fragment must be a BaseFragment or the
                // cast throws.
                int fragmentCount = categoryTabsFragment.pagerAdapter.fragments.size();
                for (int index = 0; index < fragmentCount; index++) {
                    ((BaseFragment) categoryTabsFragment.pagerAdapter.fragments.get(index)).refresh();
                }
                break;
            case 18:
                CategoryListFragment categoryListFragment = (CategoryListFragment) this.target;
                try {
                    CategoryListAdapter itemListAdapter2 = (CategoryListAdapter) categoryListFragment.recyclerView.getAdapter();
                    if (itemListAdapter2 != null) {
                        // The fragment's flag is copied into the adapter's loading field before
                        // the reload, and errors are logged with their own tag.
                        itemListAdapter2.loading = categoryListFragment.fixedSize;
                        itemListAdapter2.reload(categoryListFragment.getActivity());
                    }
                } catch (Exception e) {
                    ErrorLogger.log(e, new StringBuilder("GTP60: "), "contosoCodeCTP");
                }
                break;
            case 19:
                ((MainActivity) this.target).toggleDrawer(true);
                break;
            case 20:
                app.ui3.GroupListFragment groupsFragment = (app.ui3.GroupListFragment) this.target;
                try {
                    // A full rebind is done only for the list adapter while no group was saved since
                    // the last load; any other state, or an error, falls back to loadData().
                    if (groupsFragment.recyclerView.getAdapter() instanceof GroupListAdapter && groupsFragment.lastUpdated == ActionRequest.saveCount) {
                        GroupListAdapter groupListAdapter = (GroupListAdapter) groupsFragment.recyclerView.getAdapter();
                        // For example, with lastUpdated 4 and saveCount 4, every current row is
                        // rebound in place; had saveCount become 5, loadData() would run instead.
                        groupListAdapter.loaded = groupsFragment.reversed;
                        int size = groupListAdapter.items.size();
                        groupListAdapter.notifyItemRangeChanged(0, size);
                    } else {
                        groupsFragment.loadData();
                    }
                } catch (Exception e) {
                    Log.e("contosoCodeGTP", "GTP60: " + e.getMessage());
                    groupsFragment.loadData();
                }
                // This runs after both the normal path and the error path.
                groupsFragment.refreshing = false;
                break;
            case 21:
                SettleTracker tracker = (SettleTracker) this.target;
                // posted is cleared first so that settleTo() can post this task again.
                tracker.posted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) tracker.behavior;
                ViewDragHelper viewDragHelper = sideSheetBehavior.viewDragHelper;
                // While the drag helper is still settling, settleTo() is called again for the same
                // target. Once it stops, the state is set to the target only if the behavior's
                // state is 2.
                if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                    tracker.settleTo(tracker.targetState);
                } else if (sideSheetBehavior.state == 2) {
                    sideSheetBehavior.setStateInternal(tracker.targetState);
                }
                break;
            case 22:
                ParticipantTabsFragment participantTabsFragment = (ParticipantTabsFragment) this.target;
                int tabCount = participantTabsFragment.pagerAdapter.fragments.size();
                for (int index = 0; index < tabCount; index++) {
                    ((BaseFragment) participantTabsFragment.pagerAdapter.fragments.get(index)).refresh();
                }
                break;
            case 23:
                ParticipantListFragment participantListFragment = (ParticipantListFragment) this.target;
                try {
                    DetailListAdapter detailListAdapter = (DetailListAdapter) participantListFragment.recyclerView.getAdapter();
                    if (detailListAdapter != null) {
                        detailListAdapter.loading = participantListFragment.showHeader;
                        detailListAdapter.reload(participantListFragment.getActivity());
                    }
                } catch (Exception e) {
                    ErrorLogger.log(e, new StringBuilder("GTP60: "), "contosoCodePTP");
                }
                break;
            case 24:
                ((ClearTextIconDelegate) this.target).refreshIcon(true);
                break;
            case 25:
                DropdownIconDelegate dropdownIconDelegate = (DropdownIconDelegate) this.target;
                // The popup state is read once, so the icon and the stored flag always agree.
                boolean popupShowing = dropdownIconDelegate.autoCompleteView.isPopupShowing();
                dropdownIconDelegate.refreshIcon(popupShowing);
                dropdownIconDelegate.dropdownShowing = popupShowing;
                break;
            default:
                ((TextInputLayout) this.target).getEditText().requestLayout();
                break;
        }
    }
}
