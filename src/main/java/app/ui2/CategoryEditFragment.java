/*
 * Edits one category. onCreateView takes the category cached under "CategoryEditKey" in WeakCache,
 * or builds a new one with a random opaque color, and then wires the views and listeners. updateUi
 * copies the name, color and icon into the views on every resume or refresh. The name field is
 * written back into the category on pause and before saving. The color, icon and hide flag are set
 * on the category directly by listeners and menu items. The menu shows either hide or show, chosen
 * from the category's flag.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import ads.WeakCache;

import app.list.ActionClickListener;
import app.list.MultiModeSpinnerAdapter;
import app.task.SwitchRunnable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.quaveren.splitbills.MainActivity;
import com.quaveren.splitbills.R;

import app.util.AppUtils;
import app.threading.TaskRunner;

import androidx.fragment.app.FragmentActivity;

import entries.Category;

import app.icons.CategoryIcons;

import logging.ErrorLogger;

import app.listeners.SpinnerSelectListener;

import app.base.BaseFragment;

import java.util.Random;

public class CategoryEditFragment extends BaseFragment {

    /**
     * Stores the category under the key that onCreateView reads, so the next edit screen starts
     * from it. Passing null, as the save click does, replaces whatever was stored there.
     */
    public static void rememberCategory(Category category) {

        WeakCache.instance.put(category, "CategoryEditKey");

    }

    public Category category;

    public TextInputEditText nameInput;

    public ImageView iconView;

    public View colorPreview;

    public View progressView;

    /**
     * Hide sets the flag and show clears it, and each posts a snackbar. Any other item id leaves
     * the category untouched, but task 16 is still queued for every selected item.
     */
    @Override
    public final void onMenuItemSelected(MenuItem menuItem) {

        int itemId = menuItem.getItemId();
        if (itemId == R.id.list_action_hide) {
            category.setFlag(true);
            String s = getString(R.string.category_hidden);
            ((MainActivity) host).showSnackbar(s);
        } else if (itemId == R.id.list_action_show) {
            category.setFlag(false);
            String s = getString(R.string.category_shown);
            ((MainActivity) host).showSnackbar(s);
        }
        FragmentActivity activity = getActivity();
        SwitchRunnable task = new SwitchRunnable(this, 16);
        TaskRunner.execute(activity, null, task);

    }

    @Override
    public final void onPause() {

        super.onPause();
        // The typed name is copied into the category whenever onPause() runs.
        saveNameInput();

    }

    @Override
    public final void onResume() {

        super.onResume();
        updateUi();

    }

    /**
     * The progress container is hidden along with the fragment and made visible again when the
     * fragment is shown.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {

        if (hidden) {
            progressView.setVisibility(View.GONE);
        } else {
            progressView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void refresh() {

        updateUi();

    }


    /**
     * Writes the field text to category.name under the category's lock. Null text leaves the name as
     * it was; an exception is logged, not thrown.
     */
    public final void saveNameInput() {
        try {
            Editable text = nameInput.getText();
            if (text != null) {
                Category category = this.category;
                String name = text.toString();
                // Locks on the category object itself, so this write is ordered with any other
                // code that synchronizes on the same instance.
                synchronized (category) {
                    category.name = name;
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e, new StringBuilder("GAP: "), "acmeCodeCEP");
        }
    }


    /**
     * Pushes the category into the views. Icon tint and preview both use category.getColor(), and
     * the icon comes from iconIndex.
     */
    public final void updateUi() {

        // Overwrites the field with the stored name. Text typed but not yet copied back by
        // saveNameInput is replaced; onPause copies it first.
        nameInput.setText(category.name);

        int color = category.getColor();
        iconView.setColorFilter(color);
        iconView.setImageResource(CategoryIcons.iconFor(category.iconIndex));
        iconView.setVisibility(View.VISIBLE);

        colorPreview.setBackgroundColor(color);

        String title = getString(R.string.edit_category_action);
        MainActivity activity = ((MainActivity) this.host);
        activity.setTitleText(title);
        activity.setMenuItemsVisible(false);
        activity.toggleDrawer(false);
        // A new callbacks object is handed to the activity on each call. Its prepare(Menu) shows
        // hide or show according to the current flag.
        activity.applyMenu(new CategoryEditCallbacks(this));

    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Cleared first so that repeated calls do not add a second pair of show and hide items.
        menu.clear();

        Context context = getContext();
        // Without a context no items are added and the menu stays empty.
        if (context == null) {
            return;
        }

        AppUtils.addMenuItem(context, menu, getString(R.string.list_action_show), R.id.list_action_show, R.drawable.ic_visibility_black_24dp);
        AppUtils.addMenuItem(context, menu, getString(R.string.list_action_hide), R.id.list_action_hide, R.drawable.ic_visibility_off_black_24dp);

        MenuItem showAction = menu.findItem(R.id.list_action_show);
        MenuItem hideAction = menu.findItem(R.id.list_action_hide);

        // Both items are added and then one is hidden: flag "1" leaves only show visible, and any
        // other value leaves only hide.
        Category entry = this.category;
        // "1" marks a hidden category
        if (entry.flag.equals("1")) {
            if (hideAction != null) {
                hideAction.setVisible(false);
            }
            if (showAction != null) {
                showAction.setVisible(true);
            }
        } else {
            if (hideAction != null) {
                hideAction.setVisible(true);
            }
            if (showAction != null) {
                showAction.setVisible(false);
            }
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_category_edit, container, false);

        setHasOptionsMenu(true);

        // A cached category is edited in place; a fresh one is made only when none is found.
        this.category = (Category) WeakCache.instance.get("CategoryEditKey");
        if (this.category == null) {
            this.category = new Category();
            Random random = new Random();
            // nextInt(255) returns 0 to 254, so no channel reaches full intensity. For example,
            // 200, 30 and 90 give the opaque color 0xFFC81E5A.
            int red = random.nextInt(255);
            int green = random.nextInt(255);
            int blue = random.nextInt(255);
            int alpha = 255;
            int color = Color.argb(alpha, red, green, blue);
            this.category.setColor(color);
        }

        this.iconView = view.findViewById(R.id.item_icon1);
        this.progressView = view.findViewById(R.id.progress_container);
        this.nameInput = view.findViewById(R.id.category_name_input);
        this.colorPreview = view.findViewById(R.id.color_preview);

        View colorBtn = view.findViewById(R.id.color_preview_container);
        // Action 0 makes this click open the color picker.
        colorBtn.setOnClickListener(new CategoryEditClickListener(this, 0));

        AppCompatSpinner spinner = view.findViewById(R.id.category_icon_spinner);
        MultiModeSpinnerAdapter adapter = new MultiModeSpinnerAdapter(CategoryIcons.items, spinner);
        spinner.setAdapter(adapter);
        // The spinner starts on iconIndex, the same index CategoryIcons.iconFor(int) turns into the icon
        // drawable.
        spinner.setSelection(category.iconIndex, true);
        spinner.setOnItemSelectedListener(new SpinnerSelectListener(this, 4));

        LinearLayout iconBtn = view.findViewById(R.id.category_icon);
        ImageView viewIcon = view.findViewById(R.id.category_icon_image);
        viewIcon.setImageResource(CategoryIcons.iconFor(this.category.iconIndex));
        Context context = this.getContext();
        if (context != null) {
            // The small icon gets a fixed grey tint, unlike iconView, which uses the category
            // color. Without a context it stays untinted.
            viewIcon.setColorFilter(context.getResources().getColor(R.color.md_grey_600));
        }
        iconBtn.setOnClickListener(new ActionClickListener(this, 12, viewIcon));

        FloatingActionButton fab = view.findViewById(R.id.fab);
        // Action 1 takes the listener's save branch.
        fab.setOnClickListener(new CategoryEditClickListener(this, 1));

        TextView adView = view.findViewById(R.id.ad_label);
        if (adView != null) {
            FragmentActivity activity = getActivity();
            AppUtils.pulseHint(adView, new CategoryEditCallbacks(this), activity);
        }

        return view;

    }
}
