/*
 * onCreateView picks or builds the group, wires the inputs and starts the two-step participant
 * list setup. onPause copies the inputs into the group through saveInputs, and onResume or refresh
 * writes them back from the group through refreshViews. updateMenu fills the toolbar menu
 * according to the group's stored state, and the menu actions change the active flag or ask for
 * deletion. Several methods are synchronized on the fragment. The host is cast to MainActivity
 * wherever dialogs, titles or menus are shown.
 */
package app.ui3;

import app.threading.TaskRunner;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.ClickHandler;
import ads.WeakCache;

import app.actions.DismissClickListener;
import app.actions.MainClickListener;
import app.base.ActivityHost;
import app.base.BaseFragment;
import app.cache.group.ActionRequest;
import app.constants.CurrencyTables;
import app.contacts.Person;
import app.list.CheckChangeListener;
import app.list.MultiModeSpinnerAdapter;
import app.list.PersonSelectionAdapter;
import app.listeners.SpinnerSelectListener;
import app.util.AppUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.quaveren.splitbills.MainActivity;
import com.quaveren.splitbills.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Edit screen for one group: title, description, color, currency, participants and active state.
 * The group comes from the weak cache, or a new one is created.
 */
public class GroupEditFragment extends BaseFragment {
    /**
     * Title and description inputs; saveInputs copies them into the group and refreshViews
     * overwrites them from it.
     */
    public TextInputEditText titleInput;
    public TextInputEditText descriptionInput;
    /**
     * Shown when the participant list is empty, and hidden while the fragment is hidden.
     */
    public View emptyView;
    /**
     * Both views are tinted with the group's color, from refreshViews and from a color pick.
     */
    public ImageView colorIcon;
    public View colorBar;
    /**
     * Built by the first AdapterSetupTask step and null until it runs; refreshViews checks for
     * that.
     */
    public PersonSelectionAdapter listAdapter;
    /**
     * Blocks reentrant updateMenu calls. It stays set if the group is null or there is no context.
     */
    public boolean menuUpdating = false;
    public RecyclerView recyclerView;
    public AppCompatSpinner currencySpinner;
    /**
     * Replaced in onCreateView by the cached or a new group, and set to null after a successful
     * save, which later methods check.
     */
    public ActionRequest group = new ActionRequest();
    public String[] currencyCodes;

    // Lifecycle Methods

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first means updateMenu builds the menu from empty.
        menu.clear();
        updateMenu(menu);
    }

    @Override
    public final synchronized void onMenuItemSelected(MenuItem item) {
        int id = item.getItemId();
        ActivityHost host = this.host;
        Context context = getContext();
        // Every action needs a context for strings, storage or the dialog, so nothing happens
        // without one.
        if(context == null) return;
        if(id == R.id.ActionEnable) {
            setGroupActive(context, true);
            String message = getString(R.string.ActiveBill);
            final MainActivity activity = (MainActivity)host;
            activity.showSnackbar(message);
            activity.applyMenu(new GroupEditCallbacks(this));
        } else if(id == R.id.ActionDisable) {
            setGroupActive(context, false);
            String message = getString(R.string.InactiveBill);
            final MainActivity activity = (MainActivity)host;
            activity.showSnackbar(message);
            activity.applyMenu(new GroupEditCallbacks(this));
        } else if(id == R.id.ActionDelete) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context)
                    .setTitle(R.string.DeleteGroup)
                    .setMessage(R.string.DeleteGroupConfirm)
                    .setPositiveButton(context.getString(R.string.Yes),
                            new ClickHandler(this, 3, context))
                    .setNegativeButton(context.getString(R.string.Cancel),
                            new DismissClickListener(1));
            AlertDialog dialog = builder.create();
            ((MainActivity)host).showDialog(dialog);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_bill, container, false);
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        // A group cached under this key is reused. Otherwise a new group gets a random opaque color
        // and every stored person as a participant.
        ActionRequest cached = (ActionRequest)WeakCache.instance.get("BillPageGroup");
        if(cached == null) {
            group = new ActionRequest();
            Random generator = new Random();
            // nextInt(255) returns 0 to 254, so each channel stays below 255, while alpha is fixed
            // at 255.
            int red = generator.nextInt(255);
            int green = generator.nextInt(255);
            int blue = generator.nextInt(255);
            group.setColor(Color.argb(255, red, green, blue));
            // If loading persons fails, the new group has no participants, but the screen still
            // opens.
            try {
                ArrayList<Long> participantIds = new ArrayList<>();
                List<Person> persons = Person.loadAll(getContext());
                for(int i = 0; i < persons.size(); i++) {
                    Person person = persons.get(i);
                    // Only ids are stored as participants, in the order loadAll returns them.
                    participantIds.add(person.id);
                }
                group.setParticipants(participantIds);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            group = cached;
        }
        colorIcon = view.findViewById(R.id.ColorIcon);
        emptyView = view.findViewById(R.id.EmptyView);
        titleInput = view.findViewById(R.id.TitleInput);
        descriptionInput = view.findViewById(R.id.DescriptionInput);
        colorBar = view.findViewById(R.id.ColorBar);
        currencySpinner = view.findViewById(R.id.SpinnerCurrency);
        // Action 0 opens the color picker.
        view.findViewById(R.id.ColorPicker).setOnClickListener(new GroupEditClickListener(this, 0));
        ArrayList<String> items = CurrencyTables.names;
        {
            // Names and values are copied into arrays of the same length, so spinner position i
            // maps to currencyCodes[i].
            String[] array = new String[items.size()];
            items.toArray(array);
            String[] values = new String[items.size()];
            currencyCodes = values;
            CurrencyTables.codes.toArray(values);
            currencySpinner.setAdapter(new MultiModeSpinnerAdapter(array, currencySpinner));
            String currency = group.currency;
            int defaultIndex = CurrencyTables.defaultIndex;
            // currency is read without a null check, so a group must carry a non-null currency; an
            // empty string means no choice yet.
            if(currency.isEmpty()) {
                currencySpinner.setSelection(defaultIndex, true);
            } else {
                // A code missing from codePositions also falls back to the default position.
                Integer index = (Integer)CurrencyTables.codePositions.get(currency);
                currencySpinner.setSelection(index != null ? index : defaultIndex, true);
            }
            currencySpinner.setOnItemSelectedListener(new SpinnerSelectListener(this, 5));
        }
        recyclerView = view.findViewById(R.id.listItems);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        {
            // The load step builds listAdapter, and the apply step attaches it and sets the empty
            // view. Both go to TaskRunner in that order.
            AdapterSetupTask loadTask = new AdapterSetupTask(this, 0);
            AdapterSetupTask applyTask = new AdapterSetupTask(this, 1);
            TaskRunner.execute(getActivity(), loadTask, applyTask);
        }
        FloatingActionButton fab = view.findViewById(R.id.fab);
        // Action 1 checks and saves the group, then leaves the screen.
        fab.setOnClickListener(new GroupEditClickListener(this, 1));
        ImageButton fabSave = view.findViewById(R.id.actionSavePurchase);
        fabSave.setOnClickListener(new MainClickListener(fab, 10));
        RelativeLayout activeFrame = view.findViewById(R.id.ActiveGroupFrame);
        SwitchCompat check = view.findViewById(R.id.ActiveCheck);
        activeFrame.setOnClickListener(new MainClickListener(check, 11));
        check.setOnCheckedChangeListener(new CheckChangeListener(this, 3));
        // The group's closed flag holds "1" for a closed group, as the group page reads it.
        boolean active = !group.closedFlag.equals("1");
        // The change listener is attached above, so checking the switch here reaches it when the
        // state differs from the layout's default.
        check.setChecked(active);
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // active comes from BaseFragment, and an inactive fragment does not reload its views on
        // resume.
        if(!active) return;
        refreshViews();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Typed values are copied into the group before the fragment goes away.
        saveInputs();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        try {
            if(emptyView != null) {
                // Visibility here follows only the hidden state, not the list size.
                emptyView.setVisibility(hidden ? View.GONE : View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void refresh() {
        refreshViews();
    }

    // Menu Actions

    public final synchronized void updateMenu(Menu menu) {
        if(menuUpdating) return;
        menuUpdating = true;
        ActivityHost host = this.host;
        Context context = getContext();
        // Without a group the screen is left, and the menu is not filled.
        if(group == null) {
            host.onBackPressed();
            return;
        }
        // With no context the menu is left untouched, but the title is still set below.
        if(context != null) {
            AppUtils.addMenuItem(context, menu, getString(R.string.ActivateBill),
                    R.id.ActionEnable, R.drawable.ic_enable);
            AppUtils.addMenuItem(context, menu, getString(R.string.DeactivateBill),
                    R.id.ActionDisable, R.drawable.ic_disable);
            AppUtils.addMenuItem(context, menu, getString(R.string.Delete),
                    R.id.ActionDelete, R.drawable.ic_delete);
            MenuItem enableItem = menu.findItem(R.id.ActionEnable);
            MenuItem disableItem = menu.findItem(R.id.ActionDisable);
            MenuItem deleteItem = menu.findItem(R.id.ActionDelete);
            // Only a stored group (id above 0) shows these items. Enable and disable are shown
            // opposite to the current state.
            if(group.id > 0L) {
                boolean isActive = !group.closedFlag.equals("1");
                if(isActive) {
                    if(enableItem != null) enableItem.setVisible(false);
                    if(disableItem != null) disableItem.setVisible(true);
                } else {
                    if(enableItem != null) enableItem.setVisible(true);
                    if(disableItem != null) disableItem.setVisible(false);
                }
                if(deleteItem != null) deleteItem.setVisible(true);
            } else {
                if(enableItem != null) enableItem.setVisible(false);
                if(disableItem != null) disableItem.setVisible(false);
                if(deleteItem != null) deleteItem.setVisible(false);
            }
            menuUpdating = false;
        }
        // Title and main content are shown whenever a group exists, with or without a context.
        String title = getString(R.string.GroupData);
        final MainActivity activity = (MainActivity)host;
        activity.setTitle(title);
        activity.showMainContent();
    }

    public final void setGroupActive(Context context, boolean active) {
        // Deactivating passes true and activating passes false.
        group.setFlag(!active);
        // The stored record is loaded by id and saved with the new flag, separately from the
        // in-memory group.
        if(group.id >= 0L) {
            ActionRequest request = new ActionRequest();
            // loadById takes the id as a string.
            request.loadById(context, "" + group.id);
            request.setFlag(!active);
            request.save(context);
        }
    }

    // State Persistence

    public final synchronized void saveInputs() {
        // Any failure is logged and may leave the group partly updated.
        try {
            // The group is null after a successful save, so nothing is copied then.
            if(group == null) return;
            Editable title = titleInput.getText();
            if(title != null) {
                group.setName(title.toString());
            }
            Editable description = descriptionInput.getText();
            if(description != null) {
                group.setDescription(description.toString());
            }
            // With no selection the position is -1, so the array access throws and is caught after
            // the title and description are already set.
            int index = currencySpinner.getSelectedItemPosition();
            group.setCurrency(currencyCodes[index]);
            // Before the load step attaches the participant adapter, the list holds no
            // PersonSelectionAdapter and the selection is not saved. The adapter's store is the
            // group it was built with.
            if(recyclerView.getAdapter() instanceof PersonSelectionAdapter) {
                PersonSelectionAdapter adapter = (PersonSelectionAdapter)recyclerView.getAdapter();
                adapter.saveSelection();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("sampleAppCodeGEP", "GEP: " + e.getMessage());
        }
    }

    // UI Update Methods

    public final synchronized void refreshViews() {
        // Every input is overwritten from the group, so edits must be saved beforehand, as onPause
        // does.
        titleInput.setText(group.name);
        descriptionInput.setText(group.description);
        int colorValue = group.getColorValue();
        colorIcon.setColorFilter(colorValue);
        colorIcon.setImageResource(R.drawable.ic_circle);
        colorBar.setBackgroundColor(colorValue);
        // Persons are reloaded on every refresh once the adapter exists; before that, the load
        // step fills it.
        if(listAdapter != null) {
            ArrayList<Person> persons =
                    Person.loadAll(getContext());
            listAdapter.setItems(persons);
        }
        ActivityHost host = this.host;
        // A new callbacks object is passed each time, so the host can prepare the menu through
        // updateMenu.
        GroupEditCallbacks listener = new GroupEditCallbacks(this);
        final MainActivity activity = (MainActivity)host;
        activity.applyMenu(listener);
    }
}
