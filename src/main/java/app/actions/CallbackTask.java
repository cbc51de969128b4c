/*
 * Runs one of six UI callbacks chosen by an integer kind, reading its four untyped fields in a
 * different way for each kind. Kinds 0 to 3 come from the general constructor. The two typed
 * constructors fix kind 5 (photo picker) and kind 4 (currency spinner). Kind 0 shows a message
 * dialog and keeps at most one dialog tracked on the activity. Kind 1 adds fetched bills to a list
 * adapter and starts a background dispatch. Kind 2 animates a text badge in or out. Kind 3 asks
 * which group to add people to who appear in a bill but not in the group, or continues directly
 * when there are none.
 */
package app.actions;

import app.tasks.DispatchRunnable;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.widget.AbsSpinner;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.BillListAdapter;
import app.list.ImagePickerAdapter;
import app.list.ItemListAdapter;
import app.list.MultiModeSpinnerAdapter;

import app.billedit.BillEditFragment;
import app.billedit.ItemSelectListener;
import app.billedit.RadioIndexListener;

import ads.AnimationListener;
import ads.BooleanTask;
import ads.ClickHandler;
import ads.FadeOutListener;

import app.widget.ListItemAnimator;
import app.bills.BillRecord;
import app.consent.ConsentManager;
import app.constants.CurrencyTables;
import events.ScreenLink;
import app.cache.group.ActionRequest;
import app.factory.TaskFactory;
import app.shares.Share;
import app.base.ActivityHost;
import app.util.AppUtils;
import ui.AppActivity;
import app.threading.TaskRunner;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quaveren.splitbills.MainActivity;
import com.quaveren.splitbills.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class CallbackTask implements Runnable {
    /**
     * Selects the case in run(); any value above 4 falls through to the photo-picker branch.
     */
    public final int kind;
    /**
     * The meaning and expected type of target, context, data and extra depend on kind, and each
     * case casts them without checking.
     */
    public final Object target;
    public final Object context;
    public final Object data;
    public final Object extra;

    public CallbackTask(Object target, Object context, Object data, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.context = context;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void run() {
        Object target = this.target;
        Object contextValue = this.context;
        Object dataValue = this.data;
        Object extraValue = this.extra;
        switch (this.kind) {
            case 0: {
                Context context = (Context) contextValue;
                String title = (String) dataValue;
                String message = (String) extraValue;
                MainActivity mainActivity = (MainActivity) target;
                try {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                    builder.setTitle(title);
                    builder.setMessage(message);
                    builder.setPositiveButton(context.getString(R.string.ok), new DismissClickListener(0));
                    // Any dialog still tracked on the activity is dismissed before the new one is
                    // stored, so only the latest stays referenced.
                    AlertDialog alertDialog = mainActivity.activeDialog;
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    mainActivity.activeDialog = builder.show();
                    return;
                } catch (Exception e) {
                    // Build or show failures are only logged, so no dialog appears and
                    // activeDialog keeps its previous value.
                    AppUtils.logError(e, "sampleVendorCodeMA", "558");
                    return;
                }
            }
            case 1: {
                HashMap members = (HashMap) contextValue;
                ArrayList newItems = (ArrayList) dataValue;
                RecyclerView recyclerView = (RecyclerView) extraValue;
                BillListAdapter groupListAdapter2 = (BillListAdapter) target;
                try {
                    // New bills are appended to the cache rather than replacing it, so repeated
                    // calls accumulate pages of results.
                    groupListAdapter2.members = members;
                    groupListAdapter2.cachedBills.addAll(newItems);
                    Activity activity = (Activity) recyclerView.getContext();
                    // The follow-up work runs on a new thread and needs the hosting activity; a
                    // view without one skips it.
                    if (activity != null) {
                        new Thread(new DispatchRunnable(groupListAdapter2, 13, activity)).start();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 2: {
                // The show flag is read from the first slot of a shared boolean array, so the
                // caller can change it before this task runs.
                boolean show = ((boolean[]) target)[0];
                TextView textView = (TextView) contextValue;
                ViewPropertyAnimator animator;
                // Showing shrinks to 80% at 70% opacity over one second and hands off to a
                // fade-out listener. Hiding shrinks to 30% at zero opacity over three seconds.
                if (show) {
                    textView.setVisibility(View.VISIBLE);
                    // Cancelling first stops any running scale or fade, so the new target values
                    // start from the current state.
                    textView.animate().cancel();
                    animator = textView.animate().scaleX(0.8f);
                    animator.scaleY(0.8f);
                    animator.alpha(0.7f);
                    textView.animate().setDuration(1000).setInterpolator(new AccelerateInterpolator()).setListener(new FadeOutListener(textView, (BooleanTask) extraValue, (AppActivity) dataValue));
                    return;
                }
                textView.animate().cancel();
                animator = textView.animate().scaleX(0.3f);
                animator.scaleY(0.3f);
                animator.alpha(0.0f);
                animator.setDuration(3000).setInterpolator(new AccelerateInterpolator()).setListener(new AnimationListener(textView, 0));
                return;
            }
            case 3: {
                BillEditFragment billEditFragment = (BillEditFragment) target;
                ActionRequest actionRequest = (ActionRequest) contextValue;
                HashSet groupMembers = new HashSet(actionRequest.participants);
                BillRecord billRecord = (BillRecord) dataValue;
                // Candidates are every payer id plus the person id of each share. For example,
                // participants {A, B}, payers {A} and shares for B and C leave {C} after removal,
                // so the dialog opens.
                HashSet candidates = new HashSet(billRecord.getPayerIds());
                for (Share share : (ArrayList<Share>) billRecord.getTransactions()) {
                    candidates.add(share.personId);
                }
                // Keep only the entries not yet in the group
                candidates.removeAll(groupMembers);
                TaskFactory taskFactory = (TaskFactory) extraValue;
                if (candidates.size() > 0) {
                    Context fragmentContext = billEditFragment.getContext();
                    ActivityHost callbacks = billEditFragment.host;
                    // A one-element array lets RadioIndexListener record the checked button and
                    // ClickHandler read it when OK is pressed. It starts on rb3, matching the
                    // initial check below.
                    int[] checkedId = new int[]{R.id.rb3};
                    // Without a context the branch returns without showing a dialog and without
                    // proceeding.
                    if (fragmentContext != null) {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragmentContext);
                        builder.setTitle(billEditFragment.getString(R.string.choose_group));
                        View dialogView = billEditFragment.getLayoutInflater().inflate(R.layout.dialog_choose, null);
                        RadioGroup radioGroup = dialogView.findViewById(R.id.radioGroupChooseType);
                        radioGroup.setOnCheckedChangeListener(new RadioIndexListener(checkedId));
                        radioGroup.check(R.id.rb3);
                        RecyclerView memberList = dialogView.findViewById(R.id.recycler);
                        memberList.setHasFixedSize(true);
                        memberList.setLayoutManager(new LinearLayoutManager(dialogView.getContext()));
                        memberList.setItemAnimator(new ListItemAnimator());
                        memberList.setAdapter(new ItemListAdapter(actionRequest, new ArrayList(candidates)));
                        builder.setView(dialogView);
                        builder.setNegativeButton(fragmentContext.getString(R.string.cancel), new DismissClickListener(1));
                        builder.setPositiveButton(fragmentContext.getString(R.string.ok), new ClickHandler(checkedId, 2, taskFactory));
                        AlertDialog dialog = builder.show();
                        ((MainActivity) callbacks).showDialog(dialog);
                    }
                    return;
                }
                // With no new people, the factory proceeds at once and an activity task is queued,
                // skipping the dialog.
                ActivityHost callbacks = billEditFragment.host;
                taskFactory.proceed();
                MainActivity mainActivity = (MainActivity) callbacks;
                TaskRunner.execute(mainActivity, null, new MainActivityTask(mainActivity, 0));
                return;
            }
            case 4: {
                String[] currencyCodes = (String[]) contextValue;
                BillEditFragment billEditFragment = (BillEditFragment) target;
                // The codes array is stored on the fragment before the adapter is attached, so
                // later selection handling can map positions back to codes.
                billEditFragment.currencyCodes = currencyCodes;
                billEditFragment.currencySpinner.setAdapter((MultiModeSpinnerAdapter) extraValue);
                billEditFragment.currencySpinner.setPrompt(billEditFragment.getString(R.string.item_prompt_currency));
                String currencyCode = (String) dataValue;
                // An empty code selects the default position; a code missing from codePositions
                // also falls back to it.
                if (currencyCode.isEmpty()) {
                    billEditFragment.currencySpinner.setSelection(CurrencyTables.defaultIndex, true);
                } else {
                    AbsSpinner spinner = billEditFragment.currencySpinner;
                    Integer index = (Integer) CurrencyTables.codePositions.get(currencyCode);
                    spinner.setSelection(index != null ? index.intValue() : CurrencyTables.defaultIndex, true);
                }
                // The selection listener is installed only after the initial selection has been
                // set.
                billEditFragment.currencySpinner.setOnItemSelectedListener(new ItemSelectListener(billEditFragment, 0));
                return;
            }
            default: {
                BillEditFragment billEditFragment = (BillEditFragment) target;
                ImagePickerAdapter imagePickerAdapter = (ImagePickerAdapter) dataValue;
                // The picker adapter gets a link back to the fragment before loading, so its
                // callbacks can reach it.
                imagePickerAdapter.host = new ScreenLink(billEditFragment, 5);
                RecyclerView recyclerView = billEditFragment.photosList;
                ConsentManager callback = new ConsentManager(billEditFragment, (Context) contextValue, imagePickerAdapter);
                AppUtils.loadAdapter((AppCompatActivity) extraValue, recyclerView, callback);
                return;
            }
        }
    }

    /**
     * Fixes kind 5 and stores the context argument in the context field, which the default branch
     * casts to Context.
     */
    public CallbackTask(BillEditFragment target, ImagePickerAdapter data, AppCompatActivity extra, Context context) {
        this.kind = 5;
        this.target = target;
        this.data = data;
        this.extra = extra;
        this.context = context;
    }

    /**
     * Fixes kind 4. The codes go into context, the adapter into extra and the selected code into
     * data, matching what case 4 reads.
     */
    public CallbackTask(BillEditFragment target, String[] currencyCodes, MultiModeSpinnerAdapter adapter, String currencyCode) {
        this.kind = 4;
        this.target = target;
        this.context = currencyCodes;
        this.extra = adapter;
        this.data = currencyCode;
    }
}
