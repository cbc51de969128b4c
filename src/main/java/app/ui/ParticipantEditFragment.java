/*
 * Edit screen for one participant. onCreateView takes the person from the shared weak cache, or
 * creates one with a random color, and wires the views. onResume posts a task that copies the
 * person into the fields, and onPause copies the fields back. Saving stores the person only when a
 * first name was typed, then leaves the screen and clears the cache entry. The archive and restore
 * items change the person's status and post a task that saves, persists and redraws, while most
 * steps catch and log their exceptions with a code.
 */
package app.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ads.ColorPicker;
import ads.WeakCache;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.quaveren.splitbills.MainActivity;
import com.quaveren.splitbills.R;

import app.contacts.Person;

import app.base.BaseFragment;

import app.util.AppUtils;
import app.threading.TaskRunner;

import java.util.Random;

/*
Fragmento encargado de editar un individuo
*/
public class ParticipantEditFragment extends BaseFragment {

    /**
     * Holds the value returned by the first setTitleText call; later calls do not overwrite it.
     */
    public String title;
    public Person person;
    public ImageView colorImage;
    public View placeholder;
    public View colorView;
    public TextInputEditText nameEdit;
    public TextInputEditText surnameEdit;
    public TextInputEditText emailEdit;

    /**
     * A person counts as new unless person exists with a non-negative id; a null person or an error
     * gives true.
     */
    boolean isNewPerson() {
        boolean isNew = true;
        try {
            if (person != null && person.id >= 0L) {
                isNew = false;
            }
        } catch (Exception e) {
            AppUtils.logError(e, "demoCodePEP", "97");
        }
        return isNew;
    }

    final void saveParticipant() {
        try {
            // Inputs are copied first so the empty-name check below sees the current text rather
            // than the last stored value.
            saveInputs();
            if(person.firstName.isEmpty() == false) {
                person.save(getContext());
                this.host.onBackPressed();
                // Putting null under the key means the next onCreateView finds no cached person
                // and starts a new one.
                WeakCache.instance.put(null, "ParticipantEditKey");
            } else{
                ((MainActivity) this.host).showMessageDialog(getContext(),getString(R.string.name_missing_title), getString(R.string.name_missing_message));
            }
        } catch (Exception e) {
            AppUtils.logError(e, "demoCodePEP", "89");
        }
    }

    final void pickColor() {
        try {
            var dialog = new ColorPicker();
            // The picker starts from the person's current color and reports the choice to
            // ParticipantCallbacks.onColorSelected, which updates both views and the model.
            dialog.showColorDialog(getContext(), person.getColor(), new ParticipantCallbacks(this));
        } catch (Exception e) {
            AppUtils.logError(e, "demoCodePEP", "112");
        }
    }

    @Override
    public final void onHiddenChanged(boolean visible) {
        // A true flag sets the placeholder to GONE and false sets it to VISIBLE. Before
        // onCreateView has run the placeholder is null and nothing happens.
        if (placeholder != null) {
            if (visible) {
                placeholder.setVisibility(View.GONE);
            } else {
                placeholder.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A null Editable is stored as an empty string, so this method never writes null into the
     * three person fields read later by the empty-name checks.
     */
    public final void saveInputs() {
        try {
            var text = nameEdit.getText();
            if (text != null) {
                person.setFirstName(text.toString());
            } else {
                person.setFirstName("");
            }
            text = surnameEdit.getText();
            if (text != null) {
                person.setLastName(text.toString());
            } else {
                person.setLastName("");
            }
            text = emailEdit.getText();
            if (text != null) {
                person.setEmail(text.toString());
            } else {
                person.setEmail("");
            }
        } catch (Exception e) {
            AppUtils.logError(e, "demoCodePEP", "184");
        }
    }

    public final void populateFields() {
        try {
            // The return value of setTitleText is kept only on the first call, while the title
            // text itself is set every time.
            if (title == null) {
                title=((MainActivity) this.host).setTitleText(getString(R.string.participant_title));
            } else {
                ((MainActivity) this.host).setTitleText(getString(R.string.participant_title));
            }
            ((MainActivity) this.host).setMenuItemsVisible(false);
            ((MainActivity) this.host).toggleDrawer(false);
            ((MainActivity) this.host).applyMenu(new ParticipantCallbacks(this));

            // The person's values are written into the views last, replacing whatever the fields
            // held.
            var color = person.getColor();
            colorImage.setColorFilter(color);
            colorView.setBackgroundColor(color);
            nameEdit.setText(person.firstName);
            surnameEdit.setText(person.lastName);
            emailEdit.setText(person.email);
        } catch (Exception e) {
            AppUtils.logError(e, "demoCodePEP", "216");
        }
    }

    /**
     * Runs after an archive or restore. It keeps the typed text, persists only a person with a
     * first name, then redraws the title, menu and fields.
     */
    final void rePopulate(){
        saveInputs();
        if(person != null && !person.firstName.isEmpty())
            person.save(getContext());
        populateFields();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu,MenuInflater inflater) {
        try {
            // Clearing first avoids duplicate items when the menu is built again; with no context
            // the menu stays empty.
            menu.clear();
            var context = getContext();
            if(context==null)return;
            AppUtils.addMenuItem(context,menu,getString(R.string.restore), R.id.action_enable, R.drawable.ic_restore);
            AppUtils.addMenuItem(context,menu,getString(R.string.archive), R.id.action_delete, R.drawable.ic_archive);
            updateMenu(menu);
        } catch (Exception e) {
            AppUtils.logError(e, "demoCodePEP", "241");
        }
    }

    /**
     * Exactly one of the two items is made visible: archive when isEnabled() is false, restore
     * otherwise. Items missing from the menu are skipped.
     */
    final void updateMenu(Menu menu) {
        var delete = menu.findItem(R.id.action_delete);
        var enable = menu.findItem(R.id.action_enable);
        if (person.isEnabled()==false) {
            if (delete != null)
                delete.setVisible(true);
            if (enable != null)
                enable.setVisible(false);
        } else {
            if (delete != null)
                delete.setVisible(false);
            if (enable != null)
                enable.setVisible(true);
        }
    }

    /**
     * Without this, the populateFields task posted by onResume would put the person's older values
     * back over unsaved typing.
     */
    @Override
    public final void onPause() { super.onPause();
        // Copies current text into the model on pause.
        saveInputs();
    }

    @Override
    public final void onResume() {  super.onResume();
        // Mode 0 of ParticipantTask runs populateFields, so the fields are refilled from the
        // person on every resume.
        TaskRunner.execute(getActivity(), null, new ParticipantTask(this, 0));
    }

    @Override
    public final void onMenuItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();
            if (id == R.id.action_delete) {
                // Deletion is done by setting status "1" under the person lock instead of removing
                // the record.
                synchronized (person) {
                    person.setEnabled("1");
                }
                ((MainActivity) this.host).showSnackbar(getString(R.string.archived));
            } else if (id == R.id.action_enable) {
                person.setEnabled(false);
                ((MainActivity) this.host).showSnackbar(getString(R.string.restored));
            }
            // Mode 1 runs rePopulate, which saves and redraws so the menu items swap to match the
            // new status.
            TaskRunner.execute(getActivity(), null, new ParticipantTask(this, 1));
        } catch (Exception e) {
            AppUtils.logError(e, "demoCodePEP", "262");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final var rootView = inflater.inflate(R.layout.fragment_participant_edit, container, false);
        setHasOptionsMenu(true);
        // A person placed in the shared cache under this key is edited in place; otherwise a new
        // one is created below.
        person = (Person) WeakCache.instance.get("ParticipantEditKey");
        if (person == null) {
            person = new Person();
            Random rand = new Random();
            // Each channel comes from nextInt(255) and alpha is fixed at 0xff, so the color is
            // always opaque, for example argb(0xff, 12, 200, 90).
            int red = rand.nextInt(255);
            int green = rand.nextInt(255);
            int blue = rand.nextInt(255);
            person.setColor(Color.argb(0xff, red, green, blue));
        }
        colorImage = rootView.findViewById(R.id.participant_color_image);
        placeholder = rootView.findViewById(R.id.gradient_placeholder_layer);
        nameEdit = rootView.findViewById(R.id.participant_name);
        surnameEdit = rootView.findViewById(R.id.participant_surname);
        emailEdit = rootView.findViewById(R.id.participant_email);
        colorView = rootView.findViewById(R.id.participant_color);
        var floatingActionButton= (FloatingActionButton) rootView.findViewById(R.id.button_accept);
        // Action 0 of ParticipantClickListener calls saveParticipant.
        floatingActionButton.setOnClickListener(new ParticipantClickListener(this,0));
        var banner = (TextView) rootView.findViewById(R.id.banner);
        if( banner != null){
            var activity = getActivity();
            // ParticipantCallbacks is passed as the hint's callback; its check() answers with
            // isNewPerson().
            AppUtils.pulseHint(banner,new ParticipantCallbacks(this),activity);
        }
        // Action 1 calls pickColor.
        rootView.findViewById(R.id.view_merge).setOnClickListener(new ParticipantClickListener(this,1));
        return rootView;
    }

}
