/*
 * Hosts the app's main shell: a toolbar, a navigation drawer, a progress view paired with the main
 * content view, and a container into which replaceFragment adds screen fragments on the back
 * stack. Screens are opened through navigateTo, which hands a DispatchRunnable to TaskRunner, or
 * directly through replaceFragment. The data a screen needs is first stored in WeakCache under a
 * string key. An ad component lives in componentHolder; it is swapped for house ads when the
 * banner fails and released in showMainContent and onDestroy. The static fields are shared with
 * other classes, and the menu helpers do nothing until onCreateOptionsMenu has stored the menu.
 */
package com.quaveren.splitbills;

import app.threading.TaskRunner;

import app.tasks.DispatchRunnable;

import app.util.AppUtils;

import adcore.ComponentHolder;

import app.actions.MainActivityTask;
import app.actions.StartScreenTask;
import app.actions.CallbackTask;
import app.actions.DelayTask;
import app.actions.DrawerToggleListener;
import app.actions.BackStackListener;
import app.actions.DataCheckTask;
import app.actions.MainClickListener;
import app.actions.LayoutListenerTask;

import component.AppComponent;

import app.billedit.ExistingBillEditFragment;
import app.billedit.BillEditFragment;
import app.billedit.BillGroupFragment;
import app.billedit.BillListHolder;

import app.ui3.GroupEditFragment;

import app.bills.BillRecord;

import app.snackbar.AccessibleSnackbar;

import app.ui.ParticipantEditFragment;
import app.ui.ParticipantTabsFragment;
import app.ui2.CategoryTabsFragment;
import app.ui3.GroupTabsFragment;
import app.task.SwitchRunnable;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ads.AdController;
import ads.AdHost;
import ads.OfflineAds;
import app.actions.ConsentHandler;
import app.component.AdProvider;
import app.consent.ConsentManager;
import ads.WeakCache;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.SnackbarContentLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import ui.AppActivity;

import app.cache.group.ActionRequest;

import java.util.ArrayList;
import java.util.List;


import app.base.ActivityHost;
import app.base.BaseFragment;
import base.MenuPreparer;

import app.constants.CurrencyTables;
import logging.ErrorLogger;
import app.contacts.Person;
import app.ui2.CategoryEditFragment;
import settings.FeatureSettings;

public class MainActivity extends AppActivity implements ActivityHost, NavigationView.OnNavigationItemSelectedListener, AdHost {

    /**
     * Set to true at the start of onCreate and back to false in onDestroy, so it reports whether
     * an instance is currently between those two callbacks.
     */
    public static boolean created = false;
    public static Menu optionsMenu = null;
    /**
     * Read and cleared once in onResume; when it is set, that resume also runs a StartScreenTask
     * with true as its flag.
     */
    public static boolean pendingRefresh = false;

    public ActionBarDrawerToggle drawerToggle;
    public DrawerLayout drawerLayout;
    public View progressLayout;
    public View progressView;
    public View mainView;
    public boolean loading = false;
    public boolean loadStarted = false;
    public boolean stateSaved = false;
    public int retryCount = 0;
    public int pendingCount = 0;
    public AlertDialog activeDialog;
    public Toolbar toolbar;
    public Menu navMenu;
    /** Shown while the intro pager is open (MainActivityTask 10 and 7); none in this layout. */
    public View overlay;
    public boolean pagerActive = false;

    /**
     * Holds the current ad component: an AdController from onCreate, or an OfflineAds after
     * useHouseAds. Several methods cast the value to AdProvider or AppComponent.
     */
    public final ComponentHolder componentHolder = new ComponentHolder(23);

    /**
     * Static entry point that lets other classes reach the superclass back handling, skipping the
     * back-stack check in onBackPressed.
     */
    public static void callSuperBackPressed(MainActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        created = true;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        TaskRunner.execute(this, new DelayTask(9), null);
        progressLayout = this.findViewById(R.id.progressLayout);
        progressView = this.findViewById(R.id.loadProgress);
        mainView = this.findViewById(R.id.main_content);

        this.toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(this.toolbar);

        this.drawerLayout = findViewById(R.id.drawer_layout);

        // The first toggle is a DrawerToggleListener; toggleDrawer later swaps it for a plain
        // ActionBarDrawerToggle.
        drawerToggle = new DrawerToggleListener(this, this, this.drawerLayout, this.toolbar);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        this.navMenu = navigationView.getMenu();
        // The ad controller is created and initialised against the drawer layout before any
        // fragment state is examined.
        componentHolder.value = new AdController();
        ((AdProvider) componentHolder.value).initialize(this, this.drawerLayout);

        //Ermitteln welches Fragment gerade aktiv ist
        Fragment fragment = null;
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> list = fragmentManager.getFragments();
        // After a recreation, the restored fragments are listed in order. Every BaseFragment is
        // marked inactive here, and the last one found is the only one reactivated below. For
        // example, restored [A, B, C] leaves only C active.
        for (Fragment f : list) {
            if (f instanceof BaseFragment) {
                BaseFragment bf = (BaseFragment) f;
                fragment = bf;
                bf.active = false;
            }
        }
        if (fragment != null) {
            ((BaseFragment) fragment).active = true;
        }
        BackStackListener backStackListener = new BackStackListener(this, fragmentManager);
        fragmentManager.addOnBackStackChangedListener(backStackListener);

        // First launch only: on a recreation, none of the start screen, consent, dispatch or
        // data-check steps run again.
        if (savedInstanceState == null) {
            TaskRunner.execute(this, null, new StartScreenTask(this, false, 0));
            ConsentManager.instance = new ConsentManager(this, (ConsentHandler) null);
            // Any kind past the listed ones posts the rate prompt (AppStartupTask 0) on the view.
            new DispatchRunnable(this.toolbar, 29, this).run();

            // A one-element array serves as a mutable boolean that both DataCheckTasks share,
            // because a plain local could not be changed from inside them.
            final boolean normalStartup[] = new boolean[1];

            TaskRunner.execute(this, new DataCheckTask(this, normalStartup, 0), new DataCheckTask(this, normalStartup, 1));
        }
    }

    /** The banner got no ad: the house ads take the ad bar over. */
    @Override
    public final void useHouseAds() {
        ((AdProvider) componentHolder.value).reset();
        // The failed controller is reset before the holder is pointed at the new OfflineAds, which
        // is then initialised on the same drawer layout.
        componentHolder.value = new OfflineAds();
        ((AdProvider) componentHolder.value).initialize(this, this.drawerLayout);
    }

    public final void showDialog(AlertDialog dialog) {
        // Showing the dialog is deferred to a TaskRunner task, dispatch kind 4, rather than done
        // on the calling path.
        TaskRunner.execute(this, null, new DispatchRunnable(this, 4, dialog));
    }

    /**
     * Shows or hides every item of the static options menu. Before onCreateOptionsMenu has run,
     * the menu is null and the call does nothing. Exceptions are logged, not rethrown.
     */
    public final void setMenuItemsVisible(final boolean visible) {

        if (optionsMenu == null) {
            return;
        }
        try {
            Boolean menuLock = true;
            synchronized (menuLock) {
                if (optionsMenu == null) {
                    return;
                }
                for (int i = 0; i < optionsMenu.size(); i++) {
                    MenuItem item = optionsMenu.getItem(i);
                    item.setVisible(visible);
                }
            }
        }
        catch (Exception e) {
            TaskRunner.logError(e, "quaveRenCodeMA", "494");
        }
    }

    /**
     * True shows the hamburger indicator and unlocks the drawer. False shows the Up arrow, routes
     * its clicks to a MainClickListener, and locks the drawer closed. The keyboard is hidden in
     * both cases, and nothing happens without a drawer layout.
     */
    public final void toggleDrawer(final boolean visible) {
        if (this.drawerLayout != null) {
            try {
                AppUtils.hideKeyboard(this);
                if (visible) {
                    ActionBar ab = this.getSupportActionBar();
                    if (ab != null) {
                        ab.setDisplayHomeAsUpEnabled(false);
                        ab.setDisplayShowHomeEnabled(false);
                    }

                    drawerToggle.setDrawerIndicatorEnabled(true);
                    // A new toggle is made and registered each time the drawer is shown, and the
                    // old one is detached first.
                    this.drawerLayout.removeDrawerListener(drawerToggle);
                    drawerToggle = new ActionBarDrawerToggle(this, this.drawerLayout, this.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
                    this.drawerLayout.addDrawerListener(drawerToggle);
                    drawerToggle.syncState();
                    this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                } else {

                    // The indicator is turned off before the navigation click listener is set, so
                    // that taps on the Up arrow reach MainClickListener.
                    drawerToggle.setDrawerIndicatorEnabled(false);
                    ActionBar ab = this.getSupportActionBar();
                    if (ab != null) {
                        ab.setDisplayHomeAsUpEnabled(true);
                        ab.setDisplayShowHomeEnabled(true);
                    }
                    this.toolbar.setNavigationOnClickListener(new MainClickListener(this, 0));
                    this.drawerLayout.removeDrawerListener(drawerToggle);
                    this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
            }
            catch (Exception e) {
                TaskRunner.logError(e, "quaveRenCodeMA", "480");
            }
        }
    }

    /**
     * Builds a snackbar by hand from the toolbar upward. Nothing is shown when the toolbar is
     * missing.
     */
    public final void showSnackbar(String msg) {
        View view = this.toolbar;
        if (view != null) {
            // Walk up to the nearest CoordinatorLayout or the content frame to host the snackbar
            ViewGroup group = null;
            // The walk stops at the first CoordinatorLayout or at the content frame. Any other
            // FrameLayout is kept as a fallback, and a later one overwrites an earlier one. For
            // example, toolbar → FrameLayout → CoordinatorLayout chooses the CoordinatorLayout.
            do {
                if (view instanceof CoordinatorLayout) {
                    group = (ViewGroup) view;
                    break;
                }
                if (view instanceof FrameLayout) {
                    if (view.getId() == android.R.id.content) {
                        group = (ViewGroup) view;
                        break;
                    }
                    group = (ViewGroup) view;
                }
                ViewParent parent = view.getParent();
                if (parent instanceof View) {
                    view = (View) parent;
                } else {
                    view = null;
                }
            } while (view != null);
            // Reached only when the chain held neither a CoordinatorLayout nor any FrameLayout.
            if (group == null) {
                throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
            }
            Context context = group.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            // The Material layout is used only when the theme resolves both snackbar attributes;
            // otherwise the older design layout is inflated.
            TypedArray array = context.obtainStyledAttributes(AccessibleSnackbar.SNACKBAR_ATTRS);
            int firstResourceId = array.getResourceId(0, -1);
            int secondResourceId = array.getResourceId(1, -1);
            array.recycle();
            SnackbarContentLayout layout = (SnackbarContentLayout) inflater.inflate(firstResourceId != -1
                    && secondResourceId != -1 ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include, group, false);
            AccessibleSnackbar snackbar = new AccessibleSnackbar(context, group, layout, layout);
            ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getMessageView().setText(msg);
            int duration;
            // On Android Q and later, the duration is the user's recommended accessibility
            // timeout, with 0 as the base. Earlier versions pass 0 directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                duration = snackbar.accessibilityManager.getRecommendedTimeoutMillis(0,
                        AccessibilityManager.FLAG_CONTENT_ICONS | AccessibilityManager.FLAG_CONTENT_TEXT);
            } else {
                duration = 0;
            }
            // The snackbar manager queues it; a snackbar already showing is dismissed first.
            snackbar.setDuration(duration);
            snackbar.show();
        }
    }

    public final void showMessageDialog(Context context, String title, String message) {
        TaskRunner.execute(this, null, new CallbackTask(this, context, title, message, 0));
    }

    /**
     * Re-looks-up the three views when any of them is null, detaches and then releases the held ad
     * component, and swaps the progress view for the main content. Only progressView is hidden;
     * progressLayout keeps its visibility.
     */
    public final void showMainContent() {
        if (progressLayout == null || progressView == null || mainView == null) {
            progressLayout = findViewById(R.id.progressLayout);
            progressView = findViewById(R.id.loadProgress);
            mainView = findViewById(R.id.main_content);
        }

        AppUtils.setStatusBarVisible(this, false);

        ComponentHolder holder = this.componentHolder;
        AppComponent toDetach = (AppComponent) holder.value;
        if (toDetach != null) {
            toDetach.detach();
        }
        // The holder is read again but not cleared, so the released component stays in
        // componentHolder for onDestroy to release a second time.
        final AppComponent toRelease = (AppComponent) holder.value;
        if (toRelease != null) {
            toRelease.release();
        }

        progressView.setVisibility(View.GONE);
        mainView.setVisibility(View.VISIBLE);
    }

    public final void loadBills() {
        // Queues the bill loading as MainActivityTask kind 3 behind DelayTask 1.
        TaskRunner.execute(this, new DelayTask(1), new MainActivityTask(this, 3));
    }

    /**
     * Returns the title as the toolbar now reports it, or an empty string when there is no
     * toolbar. It also shows the toolbar and unlocks the drawer, undoing onPagerShown.
     */
    public final synchronized String setTitleText(String text) {
        String ret = "";
        if (this.toolbar != null) {
            toolbar.setTitle(text);
            this.toolbar.setVisibility(View.VISIBLE);
            this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

            ret = toolbar.getTitle().toString();
        }
        return ret;
    }

    /** The drawer opened: its night-mode items are brought up to date. */
    public final void handleDrawerOpen() {
        updateNightModeItem(FeatureSettings.isNightModeAvailable(this));
    }

    /** The drawer closed: the keyboard stays hidden. */
    public final void handleDrawerClose() {
        AppUtils.hideKeyboard(this);
    }

    /**
     * Shows or hides the night-mode item. The settings item is titled with the mode a tap would
     * switch to: a stored night mode gives the "normal mode" text.
     */
    public final void updateNightModeItem(final boolean show) {
        Menu menu = this.navMenu;
        if (menu != null) {
            MenuItem nightModeItem = menu.findItem(R.id.night_mode);
            if (nightModeItem != null) {
                nightModeItem.setVisible(show);
            }
            MenuItem settingsItem = this.navMenu.findItem(R.id.settings);
            if (settingsItem != null) {
                boolean isNightMode = AppUtils.isNightModeByDefault(this);
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
                // The stored preference wins; the system default is used only when NightModeKey
                // has never been saved.
                isNightMode = sp.getBoolean("NightModeKey", isNightMode);

                settingsItem.setTitle(this.getString(isNightMode ? R.string.prefs_normal_mode : R.string.prefs_night_mode));
            }
        }
    }

    /**
     * Drawer items: the night-mode item switches the mode, saves it as NightModeKey and recreates
     * the activity; the others open the groups, participants or categories screen.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.night_mode || id == R.id.settings) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            // Both the night-mode item and the settings item flip the stored value. For example, a
            // stored false (or a false default) becomes true and selects MODE_NIGHT_YES.
            boolean nightMode = !sp.getBoolean("NightModeKey", AppUtils.isNightModeByDefault(this));
            sp.edit().putBoolean("NightModeKey", nightMode).apply();
            // Same mapping as MyApp: 2 is night, 1 is day.
            AppCompatDelegate.setDefaultNightMode(nightMode ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
            TaskRunner.execute(this, null, new SwitchRunnable(this, 0));
        } else if (id == R.id.nav_groups) {
            navigateTo(new GroupTabsFragment());
        } else if (id == R.id.nav_participants) {
            navigateTo(new ParticipantTabsFragment());
        } else if (id == R.id.nav_categories) {
            navigateTo(new CategoryTabsFragment());
        }
        if (this.drawerLayout != null) {
            this.drawerLayout.closeDrawer(GravityCompat.START);
        }
        // Every selection, including an unknown id, closes the drawer and is reported as handled.
        return true;
    }

    /**
     * Starts a reload at most once while loadStarted or loading is set; within this class,
     * loadStarted is only ever set to true. The night-mode item is refreshed on every call,
     * including skipped ones.
     */
    public final void refreshData() {
        if (this.toolbar != null && !loadStarted && !loading) {
            loadStarted = true;

            TaskRunner.execute(this, new MainActivityTask(this, 1), null);
            TaskRunner.execute(this, new DelayTask(0), new MainActivityTask(this, 2));
        }

        updateNightModeItem(FeatureSettings.isNightModeAvailable(this));
    }

    public final void navigateTo(BaseFragment fragment) {
        // Defers the screen change to a TaskRunner task, dispatch kind 3, instead of calling
        // replaceFragment here.
        TaskRunner.execute(this, null, new DispatchRunnable(this, 3, fragment));
    }

    /**
     * Adds rather than replaces: the new fragment is put on top in containerLayout, and the
     * previous one stays underneath, marked inactive. replaceTop only chooses whether the
     * card-flip animations play.
     */
    public final void replaceFragment(BaseFragment nextFragment, boolean replaceTop) {
        synchronized (this) {
            try {
                FragmentManager fm = getSupportFragmentManager();
                // The empty-string prefix turns a null canonical name into the text "null" instead
                // of failing. The tag names the back-stack entry, not the fragment.
                String tag = "" + nextFragment.getClass().getCanonicalName();
                Log.d("quaveRenCodeMA", "NextFragment: " + tag);

                List<Fragment> list = fm.getFragments();
                final int size = list.size();

                final FragmentTransaction ft = fm.beginTransaction();
                if (replaceTop) {
                    ft.setCustomAnimations(R.anim.card_flip_right_in, R.anim.card_flip_right_out,
                            R.anim.card_flip_left_in, R.anim.card_flip_left_out);
                }

                Log.d("quaveRenCodeMA", "backstack count:" + size);
                // The size is the number of fragments the manager holds; with none, the
                // inactivation step is skipped.
                final int topIndex = size - 1;
                if (topIndex >= 0) {
                    try {
                        Fragment topFragment = list.get(topIndex);
                        if (topFragment instanceof BaseFragment) {
                            //Das vorherige Rootfragment wird inaktiviert
                            ((BaseFragment) topFragment).active = false;
                        }

                    } catch (Exception e) {
                        TaskRunner.logError(e, "quaveRenCodeMA", "354");
                    }
                }

                ft.add(R.id.containerLayout, nextFragment, null);

                ft.addToBackStack(tag);
                try {
                    // Committing with state loss allowed avoids an exception after
                    // onSaveInstanceState. executePendingTransactions then applies the add at
                    // once, before the follow-up tasks are queued.
                    ft.commitAllowingStateLoss();

                    fm.executePendingTransactions();
                    TaskRunner.execute(this, new DelayTask(3), new MainActivityTask(this, 8));
                    TaskRunner.execute(this, new DelayTask(4), new DelayTask(5));

                } catch (IllegalStateException e) {
                    TaskRunner.logError(e, "quaveRenCodeMA", "370");
                }
            } catch (Exception e) {
                TaskRunner.logError(e, "quaveRenCodeMA", "372");
            }
        }
    }

    /**
     * Passes the shared options menu to the preparer under the same lock as the other menu code.
     * Nothing happens while the menu is null.
     */
    public final void applyMenu(MenuPreparer mp) {
        if (optionsMenu != null) {
            Boolean menuLock = true;
            synchronized (menuLock) {
                mp.prepare(optionsMenu);
            }
        }
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        Boolean menuLock = true;
        synchronized (menuLock) {

            getMenuInflater().inflate(R.menu.menu_main, menu);
            // Stored in the static field so that setMenuItemsVisible and applyMenu can reach the
            // menu later.
            optionsMenu = menu;
            return true;
        }
    }

    @Override
    public final void onDestroy() {
        AppComponent component = (AppComponent) componentHolder.value;
        if (component != null) {
            component.release();
        }
        // Only created is reset here; optionsMenu keeps the last menu.
        created = false;
        super.onDestroy();
    }

    @Override
    public final void onDetachedFromWindow() {
        // The tracked dialog is dismissed before the window goes away, so it does not outlive the
        // window it is attached to.
        AlertDialog dialog = activeDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (pendingRefresh) {
                pendingRefresh = false;
                TaskRunner.execute(this, null, new StartScreenTask(this, true, 0));
            }
            TaskRunner.execute(this, new DelayTask(6), new MainActivityTask(this, 12));

            // 200 dp is converted to pixels for the layout listener; for example, a density of 2.0
            // gives 400.
            float offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200.0f, getResources().getDisplayMetrics());
            LayoutListenerTask layoutListenerTask = new LayoutListenerTask(this, offset);
            DispatchRunnable action = new DispatchRunnable(this, 5, layoutListenerTask);
            // The listener task runs after layout when the progress layout exists, and right away
            // otherwise.
            final View view = this.progressLayout;
            if (view != null) {
                view.post(action);
            } else {
                action.run();
            }

            // The extra task runs only while the currency table is still empty.
            if (CurrencyTables.names.size() <= 0) {
                TaskRunner.execute(this, new MainActivityTask(this, 13), new DelayTask(17));
            }
        } catch (Exception e) {
            ErrorLogger.log(e, new StringBuilder("MA236: "), "quaveRenCodeMA");
            TaskRunner.logError(e, "quaveRenCodeMA", "236");
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    /**
     * A non-null request is reloaded from storage by its id into a fresh ActionRequest. A null
     * request stores null under BillPageGroup, so the group screen opens without a group.
     */
    public final void showBillPage(ActionRequest action) {
        ActionRequest param = null;
        if (action != null) {
            param = new ActionRequest();
            param.loadById(this, "" + action.id);
        }
        WeakCache.instance.put(param, "BillPageGroup");
        navigateTo(new GroupEditFragment());
    }

    public final void openParticipantEdit(Person person) {
        WeakCache.instance.put(person, "ParticipantEditKey");
        navigateTo(new ParticipantEditFragment());

    }

    /**
     * Long press on a group row: opens the group's editor, which offers deleting the group.
     */
    public final void editGroup(ActionRequest group) {
        // Unlike showBillPage, the passed object is cached as it is, without reloading it by id.
        WeakCache.instance.put(group, "BillPageGroup");
        navigateTo(new app.ui3.GroupEditFragment());
    }

    /**
     * Long press on a person row: opens the person's editor, which offers deleting the person.
     */
    public final void editParticipant(Person person) {
        openParticipantEdit(person);
    }

    public final void openCategoryEdit() {
        navigateTo(new CategoryEditFragment());
    }

    /**
     * The first-run pager takes the whole screen: the toolbar is hidden and the drawer locked
     * (setTitleText and onPagerClosed bring them back).
     */
    public final void onPagerShown() {
        AppUtils.hideKeyboard(this);
        showMainContent();
        if (this.toolbar != null) {
            this.toolbar.setVisibility(View.GONE);
        }
        if (this.drawerLayout != null) {
            this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * The pager's last step seeds the samples after closing it, so the screen now on top is
     * refreshed once the pager is gone.
     */
    public final void onPagerClosed() {
        if (this.toolbar != null) {
            this.toolbar.setVisibility(View.VISIBLE);
        }
        if (this.drawerLayout != null) {
            this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        refreshData();
    }

    /** A page of the first-run pager was left: the keyboard is put away. */
    public final void onPageLeft() {
        AppUtils.hideKeyboard(this);
    }

    /**
     * The group and the list go into WeakCache under separate keys. The list is wrapped in a
     * BillListHolder before it is stored.
     */
    public final void openBillList(ActionRequest group, List billList) {
        BillGroupFragment fragment = new BillGroupFragment();

        WeakCache.instance.put(group, "BLPGroupKey");

        BillListHolder holder = new BillListHolder();
        holder.bills = billList;
        WeakCache.instance.put(holder, "BLPBillListKey");

        navigateTo(fragment);
    }

    /**
     * Chooses the add screen or the existing-bill screen, caches the group in that screen's slot,
     * and then adds the screen directly with replaceFragment, with the flip animation and without
     * a TaskRunner round trip.
     */
    public final void openBillGroup(ActionRequest group, BillRecord bill, boolean addNew) {

        BillEditFragment fragment;
        if (addNew) {
            fragment = new BillEditFragment();
        } else {
            fragment = new ExistingBillEditFragment();
        }

        Log.d("quaveRenCodeBEP", "setGroup");

        try {
            // Add mode uses slot A and plain viewing uses slot B, so the two kinds of screen do
            // not overwrite each other's group.
            String slot = !fragment.useSecondSlot ? "A" : "B";
            WeakCache.instance.put(group, "instance_BEP_key" + slot + "_GROUP");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A bill with a row id of 0 or more is reloaded from the database for the group. A null
        // bill, or one with a negative row id, is passed on unchanged.
        if (bill != null && bill.rowId >= 0) {
            BillRecord storedBill = new BillRecord();
            storedBill.loadFromDb(this, group, "" + bill.rowId);
            bill = storedBill;
        }

        fragment.setBill(bill);
        this.replaceFragment(fragment, true);
    }

    @Override
    public final void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("quaveRenCodeMA", String.format("MA.onActivityResult requestCode:%d resultCode:%d " +
                        "\n(%s)",
                requestCode, resultCode, data != null ? data.toString() : "null"));

        // Request code 123 with RESULT_OK only writes a log line; no other action follows.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            Log.d("CameraDemo", "Pic saved!");
        }
    }

    /** Back on the first screen leaves the app: its own entry is never popped. */
    @Override
    public final void onBackPressed() {
        // With one entry or none on the back stack, the activity finishes instead of popping.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Called only through callSuperBackPressed.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
