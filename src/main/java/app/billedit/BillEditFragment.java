/*
 * Edits a single bill that belongs to a group. When the view is created, the bill and group are
 * restored from a shared weak cache under slot "A" or "B", and input fields are wired to listeners
 * and background loaders. The input values are copied back into the bill on pause and before every
 * menu action, and the data is reloaded on resume and on refresh. Photos arrive in three ways: a
 * camera intent (request 123), a picked content URI (request 127) or the in-app camera page.
 * Camera permission requests use codes 3009 and 3099. The static needsReload flag and the
 * ResultScreen fields are shared by every instance.
 */
package app.billedit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.ActionClickListener;
import app.list.AddItemAdapter;
import app.list.ImagePickerAdapter;
import app.list.ItemArrayAdapter;
import app.list.SplitAdapter;

import app.actions.CallbackTask;
import app.actions.DelayTask;
import app.actions.DismissClickListener;

import ads.DialogClickListener;
import ads.UiUpdateTask;
import ads.WeakCache;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.quaveren.splitbills.MainActivity;
import com.quaveren.splitbills.R;

import app.util.AppUtils;
import app.threading.TaskRunner;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import ui.AppActivity;
import app.bills.BillRecord;
import app.cache.group.ActionRequest;
import logging.ErrorLogger;
import app.payments.SplitListFactory;
import app.base.ActivityHost;
import app.base.BaseFragment;
import app.calculator.ResultScreen;
import app.camera.CameraFragment;
import app.widget.ListItemAnimator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import androidx.core.content.ContextCompat;

public class BillEditFragment extends BaseFragment {

    /**
     * Shared by all instances. When it is set, refreshView first writes a stored bill to the
     * database and then clears the flag.
     */
    public static boolean needsReload = false;
    /**
     * False selects cache slot "A" and true selects "B". onCreateView derives it again from the
     * saved bundle key.
     */
    public boolean useSecondSlot;
    public RecyclerView membersList;
    public ImageView addPhotoButton;
    public TextView updatedText;
    public View progressView;
    public TextInputEditText noteInput;
    public ImageView cameraButton;
    public ImageView galleryButton;
    public RadioGroup typeRadioGroup;
    public RecyclerView photosList;
    public TextInputEditText amountInput;
    public TextView createdText;
    public BillRecord bill;
    public ActionRequest group;
    public AppCompatSpinner payerSpinner;
    public AppCompatSpinner categorySpinner;
    public AppCompatSpinner currencySpinner;
    /**
     * Indexed by the currency spinner's selected position, so it needs at least as many entries as
     * the spinner shows.
     */
    public String[] currencyCodes;
    public ImageView photoIcon;
    /**
     * Target file for the next camera capture or gallery copy. onActivityResult reads it back, so
     * it must be set before that result arrives.
     */
    public String photoPath;
    public boolean markUpdatedOnSave;

    /**
     * Starts with an empty bill and group in slot "A". onCreateView may replace both with cached
     * objects.
     */
    public BillEditFragment() {

        this.bill = new BillRecord();
        this.group = new ActionRequest();
        this.markUpdatedOnSave = true;
        Log.d("exampleCodeBEP", "BillEditPage");
        this.useSecondSlot = false;
    }

    /**
     * Handles three menu items: delete asks for confirmation, copy offers other open groups, and
     * share exports the bill. Any exception is printed and the menu action is dropped.
     */
    @Override
    public final void onMenuItemSelected(final MenuItem menuItem) {
        Log.d("exampleCodeBEP", "onOptionsItemSelected");
        try {
            // Runs before any branch, so delete, copy and export all see what is currently typed,
            // not the last saved values.
            this.updateBillFromInputs();
            final int itemId = menuItem.getItemId();
            final Context context = this.getContext();
            // Casting a null context gives a null activity without throwing. Each branch below
            // also checks the context for null.
            final Activity activity = (Activity) context;
            if (itemId == R.id.menuMemberDelete && context != null) {
                if (this.bill != null) {
                    final ActivityHost host = this.host;
                    final MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(context);
                    // A bill with a reference gets "remove from places" wording; any other bill
                    // gets the plain delete wording. The positive button uses the same listener in
                    // both cases.
                    final boolean hasReference = this.bill.hasReference();
                    alertBuilder.setTitle(this.getString((hasReference ?
                            R.string.confirm :
                            R.string.delete_bill)));
                    alertBuilder.setMessage(this.getString((hasReference ?
                            R.string.confirm_remove_place :
                            R.string.confirm_bill_delete)));
                    alertBuilder.setPositiveButton(context.getString(R.string.yes), new DialogClickListener(this, 1));
                    alertBuilder.setNegativeButton(context.getString(R.string.cancel), new DismissClickListener(1));
                    ((MainActivity) host).showDialog(alertBuilder.create());
                }
            } else if (itemId == R.id.menuMemberSave && context != null) {
                if (this.bill != null) {
                    final ArrayList<ActionRequest> groups = ActionRequest.loadAll(context);
                    final ArrayList<ActionRequest> copyTargets = new ArrayList<>();
                    final long rowId = this.group.id;
                    // Keeps groups that are not closed and are not this bill's group. For example,
                    // with groups 1, 2 and 3, where the current group is 2 and group 3 has
                    // closedFlag "1", only group 1 is offered.
                    for (final ActionRequest group : groups) {
                        if (!group.closedFlag.equals("1") && group.id != rowId) {
                            copyTargets.add(group);
                        }
                    }
                    // An empty target list shows an information dialog instead of a list that
                    // would have nothing to pick.
                    if (copyTargets.size() <= 0) {
                        final ActivityHost host = this.host;
                        final MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(context);
                        alertBuilder.setTitle(this.getString(R.string.copy));
                        alertBuilder.setMessage(this.getString(R.string.no_more_projects));
                        alertBuilder.setPositiveButton(context.getString(R.string.yes), new DismissClickListener(1));
                        ((MainActivity) host).showDialog(alertBuilder.create());
                    } else {
                        final ActivityHost host = this.host;
                        final MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(context);
                        alertBuilder.setTitle(this.getString(R.string.copy));
                        // The holder gives the list adapter the fragment, host and activity, so a
                        // picked row can be handled inside ItemArrayAdapter. The dialog's own item
                        // listener is a DismissClickListener.
                        final ActivityHolder activityHolder = new ActivityHolder(this, host, activity);
                        final ItemArrayAdapter listAdapter = new ItemArrayAdapter(context, copyTargets, activityHolder);
                        final DismissClickListener itemClickListener = new DismissClickListener(1);
                        alertBuilder.setAdapter(listAdapter, itemClickListener);
                        final String cancelText = context.getString(R.string.cancel);
                        final DismissClickListener cancelListener = new DismissClickListener(1);
                        alertBuilder.setNegativeButton(cancelText, cancelListener);
                        ((MainActivity) host).showDialog(alertBuilder.create());
                    }
                }
            } else if (itemId == R.id.menuExport && context != null) {
                if (this.bill != null) {
                    AppUtils.exportBill(context, this.bill);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the inputs into the in-memory bill before the page leaves the screen. Nothing is
     * written to the database here.
     */
    @Override
    public final void onPause() {
        super.onPause();
        this.updateBillFromInputs();
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        final Activity activity;
        // Only the first grant result is checked. The request code chooses which follow-up runs on
        // the UI thread: 3009 comes from openCameraPage and 3099 from launchCamera.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && (activity = this.getActivity()) != null) {
            if (requestCode == 3009) {
                activity.runOnUiThread(new SwitchTask(this, 0));
            } else if (requestCode == 3099) {
                activity.runOnUiThread(new SwitchTask(this, 1));
            }
        }
    }

    /**
     * Reloads on every resume, so any calculator result and any pending reload are applied when
     * the page comes back.
     */
    @Override
    public final void onResume() {
        super.onResume();
        Log.d("exampleCodeBEP", "onResume");
        this.refreshView();
    }

    /**
     * Only the slot letter goes into the bundle. The objects themselves go into WeakCache under
     * keys such as "instance_BEP_keyB_BILL" for slot B.
     */
    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        Log.d("exampleCodeBEP", "onSaveInstanceState " + this.group + this.bill);
        if (this.bill != null && this.group != null) {
            // The slot letter selects which cached bill and group this page uses.
            final String s;
            if (!this.useSecondSlot) {
                s = "A";
            } else {
                s = "B";
            }
            bundle.putString("instance_BEP_key", s);
            // Only a bill with a non-negative row id is cached. The group follows the same rule
            // with its id.
            if (this.bill != null && this.bill.rowId >= 0L) {
                WeakCache.instance.put(this.bill, "instance_BEP_key" + s + "_BILL");
            }
            if (this.group != null && this.group.id >= 0L) {
                WeakCache.instance.put(this.group, "instance_BEP_key" + s + "_GROUP");
            }
        }
    }

    @Override
    public final void onHiddenChanged(final boolean hidden) {
        try {
            if (this.progressView != null) {
                // The progress view is hidden together with the fragment.
                this.progressView.setVisibility((hidden ? View.GONE : View.VISIBLE));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same path as onResume: refreshView does the work.
     */
    @Override
    public final void refresh() {
        Log.d("exampleCodeBEP", "onRefreshView");
        this.refreshView();
    }

    /**
     * Takes a value that the calculator left in static fields. Code 121 marks a result that has
     * not been used yet.
     */
    public final void applyCalculatorResult() {
        Double resultValue = null;
        if (121 == ResultScreen.resultCode) {
            resultValue = ResultScreen.resultValue;
            // Handed over once: a later refresh or another editor does not apply it again.
            ResultScreen.resultCode = 0;
        }
        if (resultValue != null) {
            // "%f" uses the default locale and six decimals. For example, 12.5 becomes "12.500000"
            // in an English locale and "12,500000" where a comma is the decimal separator, so
            // setAmountFromText must accept both forms.
            this.bill.setAmountFromText(String.format(Locale.getDefault(), "%f", resultValue));
            this.amountInput.setText(this.bill.getAmountText());
        }
        // This repeats the setText call above when a result exists. It is also the only place
        // where amountInput and bill are null-checked.
        if (this.amountInput != null && this.bill != null) {
            this.amountInput.setText(this.bill.getAmountText());
        }
    }

    /**
     * Builds a photo adapter bound to the current bill and group, with a red tint. The work then
     * passes to CallbackTask through TaskRunner, with no pre-step task.
     */
    public final void loadPhotoList() {
        final AppActivity activity = (AppActivity) this.getActivity();
        final Context context = this.getContext();
        final ImagePickerAdapter imagePickerAdapter = new ImagePickerAdapter();
        imagePickerAdapter.items = new ArrayList<>();
        imagePickerAdapter.bill = new BillRecord();
        new ActionRequest();
        imagePickerAdapter.tintColor = Color.RED;
        final BillRecord bill = this.bill;
        final ActionRequest group = this.group;
        // Replaces the empty placeholder bill assigned a few lines above, so the adapter works on
        // this editor's bill.
        imagePickerAdapter.bill = bill;
        imagePickerAdapter.billGroup = group;
        TaskRunner.execute(activity, null, new CallbackTask(this, imagePickerAdapter, activity, context));
    }

    /**
     * Does not change this.bill. It only stores the given bill under the current slot's key, so
     * the bill takes effect when onCreateView next reads the cache.
     */
    public final void setBill(final BillRecord bill) {
        Log.d("exampleCodeBEP", "setBill");
        try {
            WeakCache.instance.put(bill, "instance_BEP_key" + ("" + (!this.useSecondSlot ? "A" : "B")) + "_BILL");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void launchCamera(final Context context) {
        try {
            // From API 23 on, a nonzero checkSelfPermission result means the camera permission is not
            // granted. The permission is then requested with code 3099 and nothing is launched.
            // The grant handler takes over from there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(new String[]{"android.permission.CAMERA"}, 3099);
            } else {
                // Launches only when some activity can handle the capture intent. Otherwise the
                // method does nothing and shows nothing.
                final Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    File imageFile = null;
                    try {
                        imageFile = AppUtils.createImageFile(context, "");
                        // The path is stored before launch so that onActivityResult with code 123
                        // knows which file the camera wrote.
                        this.photoPath = imageFile.getPath();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    if (imageFile != null) {
                        // "output" is the extra the capture activity writes the image to. The URI
                        // comes from the FileProvider authority, which must match the manifest's
                        // provider. If creating the file fails, nothing is launched.
                        intent.putExtra("output", FileProvider.getUriForFile(context, "com.quaveren.splitbills.fileprovider", imageFile));
                        this.startActivityForResult(intent, 123);
                    }
                }
            }
        } catch (Exception ex) {
            // Any other failure is shown to the user through the host's snackbar.
            ex.printStackTrace();
            ((MainActivity) this.host).showSnackbar(ex.getLocalizedMessage());
        }
    }

    /**
     * Opens the in-app camera page, unlike launchCamera, which uses the system capture intent.
     * Without permission it requests code 3009, and onRequestPermissionsResult resumes from there.
     */
    public final void openCameraPage() {
        final Context context = this.getContext();
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            this.requestPermissions(new String[]{"android.permission.CAMERA"}, 3009);
        } else {
            final ActivityHost host = this.host;
            final FragmentHolder callback = new FragmentHolder(this);
            final CameraFragment cameraFragment = new CameraFragment();
            // The callback is stored in a static field on CameraFragment, so only the editor that
            // most recently opened the camera receives results.
            CameraFragment.activeHolder = callback;
            ((MainActivity) host).navigateTo(cameraFragment);
        }
    }

    /**
     * Synchronized with refreshView on the same instance. One try block covers every step, so the
     * first failure stops the steps after it. For example, before onCreateView has run,
     * membersList is null, so the exception is logged and nothing is copied.
     */
    public final synchronized void updateBillFromInputs() {
        Log.d("exampleCodeBEP", "updateData");
        try {
            final SplitAdapter splitAdapter = (SplitAdapter) this.membersList.getAdapter();
            if (splitAdapter != null) {
                // The shares come from the member list's adapter, so an adapter that is not yet
                // loaded leaves the bill's transactions as they were.
                this.bill.setTransactions(splitAdapter.getSelectedShares());
            }
            final Editable amountText = this.amountInput.getText();
            if (amountText != null) {
                this.bill.setAmountFromText(amountText.toString());
            }
            if (this.currencyCodes != null) {
                this.bill.setCurrency(this.currencyCodes[this.currencySpinner.getSelectedItemPosition()]);
            }
            final Editable noteText = this.noteInput.getText();
            if (noteText != null) {
                this.bill.setDescription(noteText.toString());
            }
            // With no selection, the spinner returns a negative invalid row id, so the payer list
            // is left alone. Otherwise it becomes a one-element list.
            if (this.payerSpinner.getSelectedItemId() >= 0L) {
                final ArrayList<Long> payerIds = new ArrayList<>();
                payerIds.add(this.payerSpinner.getSelectedItemId());
                this.bill.setPayerIds(payerIds);
            }
        } catch (Exception ex) {
            Log.e("exampleCodeBEP", "BEP: " + ex.getMessage());
        }
    }

    /**
     * Returns early without a context. Otherwise it applies a pending reload and any calculator
     * result, then starts the data and adapter loaders.
     */
    public final synchronized void refreshView() {
        Log.d("exampleCodeBEP", "updateView");
        final Context context = this.getContext();
        final Activity activity = (Activity) context;
        if (context == null) {
            return;
        }
        if (BillEditFragment.needsReload) {
            try {
                // Only a bill already stored, with a positive row id, is saved. The flag is
                // cleared even if the save throws.
                if (this.bill.rowId > 0L) {
                    this.bill.saveToDb(this.getContext(), this.group, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            BillEditFragment.needsReload = false;
        }
        this.applyCalculatorResult();
        new Thread(new DataLoadTask(this, context, activity)).start();
        // Read on the calling thread before the adapter loader starts, so that task sees the value
        // from refresh time.
        final boolean hasReference = this.bill.hasReference();
        new Thread(new AdapterLoadTask(this, hasReference, context, activity)).start();
        // A second DataLoadTask runs through TaskRunner after a DelayTask, in addition to the one
        // started on a plain thread above.
        TaskRunner.execute((Activity) context, new DelayTask(18), new DataLoadTask(this, activity, context));
    }

    /**
     * Handles two results. Code 123 is the system camera writing to photoPath. Code 127 returns a
     * content URI that is copied into photoPath.
     */
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        final Context context = this.getContext();
        if (context == null) {
            return;
        }
        Log.d("exampleCodeBEP", String.format("Fragment.onActivityResult requestCode:%d resultCode:%d \n(%s)", requestCode, resultCode, ((intent == null) ? "null" : intent.toString())));
        try {
            if (requestCode == 123) {
                // An empty capture file means no photo was taken.
                try {
                    final File file = new File(this.photoPath);
                    // A zero-length file, or one that does not exist, means the capture was
                    // cancelled. The file is deleted and nothing is added; nor is it when this check
                    // throws, as it does for a path lost with the process.
                    if (file.length() <= 0L) {
                        if (!file.delete()) {
                            Log.e("exampleCodeBEP", "BEP408: file not deleted! " + file);
                        }
                        return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                // The path is appended to the bill's list and the list is set back on the bill. A
                // bill without a positive row id only keeps it in memory here.
                final List photoPaths = this.bill.getPhotoPaths();
                photoPaths.add(this.photoPath);
                this.bill.setPhotoPaths(photoPaths);
                if (this.bill.rowId > 0L) {
                    this.bill.saveToDb(context, this.group, false);
                }
                // Reloading images through the existing adapter lets the new photo show without
                // building a new adapter.
                final ImagePickerAdapter imagePickerAdapter = (ImagePickerAdapter) this.photosList.getAdapter();
                if (imagePickerAdapter != null) {
                    imagePickerAdapter.loadImages(context);
                }
            } else if (requestCode == 127 && intent != null) {
                final Uri data = intent.getData();
                if (data != null) {
                    try {
                        // If the copy fails, the exception skips adding the path, so the bill
                        // never points at a file that was not written.
                        AppUtils.copyUriToFile(context, data, this.photoPath);
                        final List photoPaths = this.bill.getPhotoPaths();
                        photoPaths.add(this.photoPath);
                        this.bill.setPhotoPaths(photoPaths);
                        if (this.bill.rowId > 0L) {
                            this.bill.saveToDb(context, this.group, false);
                        }
                        final ImagePickerAdapter imagePickerAdapter = (ImagePickerAdapter) this.photosList.getAdapter();
                        if (imagePickerAdapter != null) {
                            imagePickerAdapter.loadImages(context);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex, new StringBuilder("BEP352: "), "exampleCodeBEP");
        }
    }

    /**
     * The menu is cleared first, so repeated calls do not stack duplicate items.
     */
    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        menu.clear();
        final Context context = this.getContext();
        if (context == null) {
            return;
        }
        // A stored bill, with a positive row id, gets copy, share and delete. An unsaved bill only
        // gets share. Copy uses the menuMemberSave id, which onMenuItemSelected treats as the copy
        // action.
        if (this.bill != null && this.bill.rowId > 0L) {
            AppUtils.addMenuItem(context, menu, this.getString(R.string.copy), R.id.menuMemberSave, R.drawable.ic_copy);
            AppUtils.addMenuItem(context, menu, this.getString(R.string.share), R.id.menuExport, R.drawable.ic_send);
            AppUtils.addMenuItem(context, menu, this.getString(R.string.delete), R.id.menuMemberDelete, R.drawable.ic_delete);
        } else {
            AppUtils.addMenuItem(context, menu, this.getString(R.string.share), R.id.menuExport, R.drawable.ic_send);
        }
    }

    /**
     * Inflates the page, restores the bill and group for the chosen slot, binds every view field
     * and attaches listeners and loaders. Without a context or activity, it asks the host to go
     * back and returns the bare view.
     */
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Log.d("exampleCodeBEP", "onCreateView");
        final View inflate = layoutInflater.inflate(R.layout.page_edit_bill, viewGroup, false);
        this.setHasOptionsMenu(true);
        final Context context = this.getContext();
        final AppActivity activity = (AppActivity) this.getActivity();
        if (context != null && activity != null) {
            String s;
            if (!this.useSecondSlot) {
                s = "A";
            } else {
                s = "B";
            }
            // A saved bundle overrides the default slot. For example, a stored "B" sets
            // useSecondSlot to true and reads "instance_BEP_keyB_BILL".
            if (bundle != null) {
                final String string = bundle.getString("instance_BEP_key");
                if (string != null) {
                    s = string;
                }
            }
            this.useSecondSlot = !s.contains("A");
            // A cached bill replaces the current one. On a cache miss, the bill from the
            // constructor or from setBill stays in place.
            final BillRecord bill = (BillRecord) WeakCache.instance.get("instance_BEP_key" + ("" + s) + "_BILL");
            if (bill != null) {
                this.bill = bill;
            }
            final ActionRequest group = (ActionRequest) WeakCache.instance.get("instance_BEP_key" + ("" + s) + "_GROUP");
            if (group != null) {
                // The cached group is reloaded from storage by its own id before use, so its
                // fields match the database rather than the cached copy.
                group.loadById(context, "" + group.id);
                this.group = group;
            }
            // Fallback for a null bill: a new bill takes its currency from the group's name field.
            if (this.bill == null) {
                this.bill = new BillRecord();
                if (this.group != null) {
                    this.bill.setCurrency(this.group.name);
                }
            }
            this.photoIcon = (ImageView) inflate.findViewById(R.id.imagePhoto);
            this.progressView = inflate.findViewById(R.id.progress);
            this.payerSpinner = (AppCompatSpinner) inflate.findViewById(R.id.spinnerRoleName);
            this.amountInput = (TextInputEditText) inflate.findViewById(R.id.inputTitle);
            this.categorySpinner = (AppCompatSpinner) inflate.findViewById(R.id.spinnerCategoryName);
            this.noteInput = (TextInputEditText) inflate.findViewById(R.id.inputDescription);
            this.currencySpinner = (AppCompatSpinner) inflate.findViewById(R.id.spinnerCurrencyCode);
            // Only slot "B" gets this extra UI step, run on the task runner with the inflated
            // view.
            if (this.useSecondSlot) {
                TaskRunner.execute(activity, null, new UiUpdateTask(this, 9, inflate));
            }
            this.payerSpinner.setPrompt(this.getString(R.string.roles));
            // Runs on a plain thread with the activity, separate from the TaskRunner work above.
            new Thread(new UiUpdateTask(this, 7, activity)).start();
            ((ImageView) inflate.findViewById(R.id.buttonBack)).setOnClickListener(new NavigationClickListener(this, 0));
            this.categorySpinner.setPrompt(this.getString(R.string.category_name));
            this.typeRadioGroup = (RadioGroup) inflate.findViewById(R.id.radioGroupSplitType);
            final ImageView addMemberButton = (ImageView) inflate.findViewById(R.id.buttonAddMember);
            final TextView memberCountText = (TextView) inflate.findViewById(R.id.textMemberCount);
            final RelativeLayout memberCountContainer = (RelativeLayout) inflate.findViewById(R.id.layoutMemberCount);
            this.membersList = (RecyclerView) inflate.findViewById(R.id.listMemberList);
            this.membersList.setHasFixedSize(true);
            this.membersList.setLayoutManager(new LinearLayoutManager(context));
            this.membersList.setItemAnimator(new ListItemAnimator());
            // A one-element array gives the list factory a flag it can change. The factory also
            // receives the member count views.
            final boolean[] containerVisible = {false};
            AppUtils.loadAdapter(activity, this.membersList, new SplitListFactory(this, memberCountText, containerVisible, context, memberCountContainer, activity));
            // Listener codes choose the action inside each listener class, so the same class
            // serves several buttons here.
            addMemberButton.setOnClickListener(new ActionClickListener(this, 10, activity));
            ((FloatingActionButton) inflate.findViewById(R.id.buttonSummary)).setOnClickListener(new ExpenseActionListener(this, context, 1));
            final TextView summaryText = (TextView) inflate.findViewById(R.id.textSummary);
            // The summary label follows hasReference: "remove from places" for a referenced bill
            // and "save to places" otherwise.
            if (this.bill.hasReference()) {
                summaryText.setText(this.getString(R.string.remove_from_places));
            } else {
                summaryText.setText(this.getString(R.string.save_to_places));
            }
            // The header height in pixels is passed to the scroll listener as its threshold for
            // the summary text.
            final int hideThreshold = this.getResources().getDimensionPixelSize(R.dimen.header_height);
            ((NestedScrollView) inflate.findViewById(R.id.scroll)).setOnScrollChangeListener(new ScrollChangeListener(this, activity, hideThreshold, summaryText));
            this.createdText = (TextView) inflate.findViewById(R.id.inputExpense);
            final RelativeLayout createdLayout = (RelativeLayout) inflate.findViewById(R.id.layoutAmount);
            this.updatedText = (TextView) inflate.findViewById(R.id.inputDate);
            final RelativeLayout updatedLayout = (RelativeLayout) inflate.findViewById(R.id.layoutDate);
            // The created-date and updated-date rows reuse ExpenseActionListener with codes 2 and
            // 3.
            createdLayout.setOnClickListener(new ExpenseActionListener(this, context, 2));
            updatedLayout.setOnClickListener(new ExpenseActionListener(this, context, 3));
            this.addPhotoButton = (ImageView) inflate.findViewById(R.id.buttonAddPhoto);
            this.addPhotoButton.setOnClickListener(new NavigationClickListener(this, 1));
            this.cameraButton = (ImageView) inflate.findViewById(R.id.buttonLaunchCamera);
            this.cameraButton.setOnClickListener(new ExpenseActionListener(this, context, 4));
            this.galleryButton = (ImageView) inflate.findViewById(R.id.buttonGallery);
            this.galleryButton.setOnClickListener(new ExpenseActionListener(this, context, 0));
            this.photosList = (RecyclerView) inflate.findViewById(R.id.listPhotoGrid);
            this.photosList.setHasFixedSize(true);
            // A grid with a span count of 1 lays the photos out in a single column. It starts with
            // an AddItemAdapter.
            this.photosList.setLayoutManager(new GridLayoutManager(context, 1));
            this.photosList.setItemAnimator(new ListItemAnimator());
            this.photosList.setAdapter(new AddItemAdapter());
            // The watcher is attached last, after every field it may read has been bound.
            this.amountInput.addTextChangedListener(new AmountTextWatcher(this, activity));
            return inflate;
        } else {
            // Returns the inflated view without binding its fields, so later calls that touch
            // those fields fail inside their own try blocks.
            this.host.onBackPressed();
            return inflate;
        }
    }

}
