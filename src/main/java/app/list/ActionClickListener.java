/*
 * Routes one click to one of thirteen numbered behaviours, or a default, chosen by an integer
 * mode, using a target object and an argument whose types depend on that mode. Most modes reach
 * the hosting MainActivity through a link object held by the adapter in target, then open a bill
 * list, an editor or a page. Other modes open the image viewer, follow an ad link, split a bill
 * evenly, drive a calculator display or show an icon-picker dialog. Each mode casts target and
 * argument to the types it expects, so the caller must pair them with the right mode or the click
 * throws ClassCastException. Data for the next screen goes through WeakCache or
 * CategoryEditFragment.rememberCategory, since the screens opened here take no such arguments.
 */
package app.list;

import ads.AdConfig;
import ads.AdLayoutTask;
import ads.OfflineAds;
import ads.AnimationListener;
import ads.WeakCache;
import app.actions.DelayTask;
import app.actions.DismissClickListener;
import app.anim.FadeListener;
import app.billedit.AdapterLoader;
import app.billedit.BillEditFragment;
import app.billedit.BillPageFragment;
import app.billedit.GroupSummaryFragment;
import app.bills.BillRecord;
import app.calculator.ResultScreen;
import ui.AppActivity;
import app.dialogs.AppDialog;
import alert.AlertParams;
import app.ui2.CategoryEditFragment;
import app.ui2.CategoryListFragment;
import app.dialogs.AlertBuilder;
import entries.Category;
import events.ScreenLink;
import app.factory.TaskFactory;
import app.links.HostLink;
import app.contacts.Person;
import app.links.OwnerLink;
import app.ui.fragments.PeoplePageFragment;
import app.ui3.GroupListFragment;
import app.ui.fragments.CategoriesPageFragment;
import app.threading.TaskRunner;
import app.util.AppUtils;
import app.recycler.EmptyStateListener;
import app.widget.ListItemAnimator;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaveren.splitbills.MainActivity;
import com.quaveren.splitbills.ui.image.ImageActivity;

import java.lang.ref.WeakReference;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 12 falls to the default, which fades
     * the ImageView given as argument.
     */
    public final int mode;
    /**
     * Cast per mode, for example a BalanceAdapter in mode 0, an OfflineAds in mode 9 or a
     * ResultScreen in mode 11.
     */
    public final Object target;
    /**
     * Per-mode payload: an ExpenseSummary, RankedEntry, Balance, Category, Person, image path,
     * Context, activity, calculator key or ImageView.
     */
    public final Object argument;

    public ActionClickListener(Object target, int mode, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(final View view) {
        switch (mode){
            case 0: {
                BalanceAdapter balanceAdapter = (BalanceAdapter)target;

                ExpenseSummary summary = (ExpenseSummary)argument;

                // A null summary makes the click do nothing.
                if (summary != null) {

                    // summary.bills is a set (BackgroundTask fills it as a HashSet), so it is
                    // copied into a list for openBillList; the list order follows the set's
                    // iteration, not any bill field.
                    ArrayList<BillRecord> bills= new ArrayList<>(summary.bills);

                    final ScreenLink activityReference = balanceAdapter.activityRef;
                    if (activityReference != null) {
                        // The link's owner must be an AdapterLoader whose group supplies both the
                        // host activity and the page group to show the bills under.
                        final GroupSummaryFragment group = ((AdapterLoader) activityReference.owner).group;
                        ((MainActivity)group.host).openBillList(group.pageGroup, bills);
                    }
                }
            }
            break;
            case 1: {
                SummaryAdapter summaryAdapter = (SummaryAdapter) target;
                RankedEntry rankedEntry = (RankedEntry) argument;

                List<BillRecord> bills = rankedEntry.bills;
                if (bills != null) {
                    OwnerLink billListListener = summaryAdapter.callback;
                    if (billListListener != null) {
                        // Mode 1 has no activity link of its own: it goes through the
                        // SummaryAdapter's callback to the BalanceAdapter behind it, so nothing
                        // opens unless the callback and that adapter's link are both set.
                        final ScreenLink activityReference = ((BalanceAdapter) billListListener.target).activityRef;
                        if (activityReference != null){
                            final GroupSummaryFragment group = ((AdapterLoader) activityReference.owner).group;
                            ((MainActivity)group.host).openBillList(group.pageGroup, bills);
                        }
                    }
                }
            }
            break;
            case 2: {
                BalanceListAdapter adapter = (BalanceListAdapter)target;
                Balance balance = (Balance)argument;

                // 1 - Get the transactions (or create a empty list).
                ArrayList<BillRecord> bills;

                // Unlike modes 0 and 1, a null balance still opens the bill list, just with an
                // empty list.
                if (balance != null) bills = balance.expenses;
                else bills = new ArrayList<>();

                // 2 - Get the reference.
                final HostLink loaderListener = adapter.helper;
                if (loaderListener != null) {

                    // 3 - Show the bills.
                    final GroupSummaryFragment group
                            = ((AdapterLoader) loaderListener.owner).group;
                    ((MainActivity)group.host).openBillList(group.pageGroup, bills);
                }
            }
            break;
            case 3: {
                CategoryListAdapter adapter = (CategoryListAdapter)target;
                Category category = (Category)argument;
                // The category is stored through a static setter before navigating, because
                // openCategoryEdit takes no argument; it is stored even when the link is null.
                CategoryEditFragment.rememberCategory(category);
                OwnerLink swipeAction = adapter.helper;
                if (swipeAction != null) {
                    ((MainActivity)((CategoryListFragment) swipeAction.target).host).openCategoryEdit();
                }
            }
            break;
            case 4: {
                GroupListAdapter adapter = (GroupListAdapter)target;
                EmptyStateListener listener=adapter.listener;
                if (listener != null) {
                    GroupListFragment groupsFragment = (GroupListFragment)listener.owner;
                    MainActivity mainActivity = (MainActivity) groupsFragment.host;

                    // BillPageFragment is created without arguments, so the clicked group reaches
                    // the new page only through this WeakCache key, which must be filled before
                    // navigateTo.
                    WeakCache.instance.put(argument, "BillPageGroup");
                    mainActivity.navigateTo(new BillPageFragment());
                }
            }
            break;
            case 5: {
                DetailListAdapter adapter=(DetailListAdapter)target;

                final ScreenLink page = adapter.listener;
                if (page != null) {
                    final Person participant = (Person) argument;
                    // The link's owner must be a ParticipantListFragment; the clicked Person is
                    // passed straight to openParticipantEdit.
                    final app.ui.ParticipantListFragment recyclerFragment = (app.ui.ParticipantListFragment) page.owner;
                    ((MainActivity)recyclerFragment.host).openParticipantEdit(participant);
                }
            }
            break;
            case 6: {
                ImagePickerAdapter adapter = (ImagePickerAdapter)target;
                ScreenLink host = adapter.host;
                if (host != null) {
                    BillEditFragment billEditFragment=(BillEditFragment)host.owner;

                    // 1 - Open the image viewer.
                    Intent intent = new Intent(
                            billEditFragment.getActivity(), ImageActivity.class);

                    // The viewer gets the file path and the bill row id as extras, while the bill
                    // object itself is left in WeakCache under a fixed key.
                    intent.putExtra("extra_image_path", (String)argument);

                    intent.putExtra("extra_image_id", billEditFragment.bill.rowId);

                    WeakCache.instance.put(billEditFragment.bill, "ImageActivityId");

                    // The scale-up transition starts from the focused thumbnail; when no child has
                    // focus the whole photo list is the origin, so makeScaleUpAnimation never gets
                    // a null view.
                    View centerView = billEditFragment.photosList.getFocusedChild();
                    if (centerView == null) centerView=billEditFragment.photosList;
                    final Bundle bundle = ActivityOptions.makeScaleUpAnimation(
                            centerView,
                            0,
                            0,
                            centerView.getWidth(),
                            centerView.getHeight()
                    ).toBundle();
                    billEditFragment.startActivity(intent,bundle);
                }
            }
            break;
            case 7: {
                MainListAdapter adapter = (MainListAdapter)target;
                // The category is remembered first; the page's blank layout then shrinks to 98%
                // width, and any follow-up step belongs to the AnimationListener given the holder
                // and code 2.
                CategoryEditFragment.rememberCategory(((Category)argument));
                EmptyStateListener holder = (EmptyStateListener) adapter.attachment;
                if (holder != null) {
                    ((CategoriesPageFragment) holder.owner).blankLayout.animate().scaleX(0.98f).setInterpolator(new AccelerateInterpolator()).setListener(new AnimationListener(holder, 2));
                }
            }
            break;
            case 8: {
                MainListAdapter adapter = (MainListAdapter)target;
                Person person = (Person)argument;
                // Same pattern as mode 7 but for a person: the person goes into WeakCache and the
                // placeholder animates with AnimationListener code 4.
                WeakCache.instance.put(person,"ParticipantEditKey");
                ScreenLink stage = (ScreenLink) adapter.attachment;
                if (stage != null) {
                    ((PeoplePageFragment) stage.owner).placeholderView.animate().scaleX(0.98f).setInterpolator(new AccelerateInterpolator()).setListener(new AnimationListener(stage, 4));
                }
            }
            break;
            case 9: {
                Context context = (Context)argument;
                OfflineAds ads = (OfflineAds)target;
                try {
                    // The clicked view's tag must be an Integer index into AdConfig.filteredItems;
                    // a missing tag, bad cast or failing link is logged and the delayed layout
                    // task is not scheduled.
                    JSONObject jsonObject = (JSONObject) AdConfig.filteredItems.get((Integer) view.getTag());
                    String link = AdConfig.getLink(jsonObject);
                    AppUtils.openLink(context, link);
                    // After the link opens, an AdLayoutTask with code 1 for this view runs through
                    // TaskRunner together with a DelayTask of 13.
                    Runnable layoutTask =new AdLayoutTask(ads, view, 1);
                    TaskRunner.runWithView(view, new DelayTask(13), layoutTask);
                } catch (Exception e) {
                    AppUtils.logError(e, "vendorCodeMOA", "188");
                }
            }
            break;
            case 10: {
                AppActivity activity = (AppActivity)argument;
                final BillEditFragment billEditFragment = (BillEditFragment)target;
                try {

                    // Save the (current) info.
                    billEditFragment.updateBillFromInputs();

                    // Distribute the amounts evenly.
                    SplitAdapter adapter = ((SplitAdapter) billEditFragment.membersList.getAdapter());
                    // Without an adapter nothing is split, but the keyboard is still hidden; any
                    // exception in this sequence is printed and swallowed.
                    if (adapter != null) {
                        adapter.distributeEvenly();
                    }

                    AppUtils.hideKeyboard(activity);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            break;
            case 11:
                ResultScreen screen = (ResultScreen)target;
                String key = (String) argument;
                // "ac" clears value, pending operation and pending value; "dv", "mt", "pl" and
                // "mn" first apply any pending operation, then store the key and the current value
                // as the new pending pair; "eq" only applies it. Each of these sets freshInput so
                // the next digit starts a new number. "pm" negates and "pr" divides by 100 without
                // touching freshInput, for example 250 becomes 2.5.
                switch (key) {
                    case "ac": screen.applyValue(0); screen.pendingOp = ""; screen.pendingValue = 0; screen.freshInput = true; break;
                    case "dv": case "mt": case "pl": case "mn": screen.applyPending(); screen.pendingOp = key; screen.pendingValue = screen.value; screen.freshInput = true; break;
                    case "eq": screen.applyPending(); screen.freshInput = true; break;
                    case "pm": screen.applyValue(screen.value * -1.0); break;
                    case "pr": screen.applyValue(screen.value / 100.0); break;
                    case ".":
                        // The separator follows the default locale, so it may be a comma instead
                        // of a dot.
                        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                        String separator = "" + symbols.getDecimalSeparator();
                        String current = screen.display.getText().toString();
                        // Example with ".": fresh input, or value 0 with display "0", gives "0.";
                        // display "12" gives "12."; display "12.5" is kept, so a second separator
                        // is never added.
                        if (screen.freshInput || (screen.value == 0.0 && !current.contains(separator))) current = "0" + separator;
                            else if (!current.contains(separator)) current += separator;
                        screen.freshInput = false; screen.value = screen.parseValue(current); screen.display.setText(current); break;
                    default:
                        String cur = screen.display.getText().toString();
                        DecimalFormatSymbols syms = new DecimalFormatSymbols();
                        String sep = "" +syms.getDecimalSeparator();
                        // A key is appended only when input is not fresh and the number is
                        // non-zero or already has a separator, otherwise it replaces the display.
                        // Example: "0" then "7" gives "7", "0." then "7" gives "0.7", and after an
                        // operator key "12" then "3" gives "3".
                        if (!screen.freshInput && (screen.value != 0.0 || cur.contains(sep))) cur = cur + key; else cur = key;
                        screen.freshInput = false;
                        screen.value = screen.parseValue(cur);
                        screen.display.setText(cur);
                        // Digit entry returns here, so only the keys above reach the fade below.
                        return;
                }
                // Cancelling the running fade first keeps fast key presses from stacking
                // animations; the display drops to 10% alpha over 50 ms with FadeListener code 8
                // attached.
                screen.display.animate().cancel();
                screen.display.animate().alpha(0.1f).setDuration(50).setInterpolator(new AccelerateInterpolator()).setListener(new FadeListener(screen,8));
                break;
            case 12: {
                CategoryEditFragment fragment = (CategoryEditFragment)target;
                Context context = fragment.getContext();
                AppActivity activity = (AppActivity) fragment.getActivity();
                // A fragment that is not attached has no context or activity, so no dialog is
                // built.
                if (context != null && activity != null) {
                    // The list goes to TaskFactory before the dialog exists and receives it right
                    // after create, so the factory can reach the dialog through the same list; the
                    // WeakReference keeps the list from holding the dialog in memory.
                    final ArrayList<WeakReference<AppDialog>> dialogList= new ArrayList<>();
                    AlertBuilder dialog = new AlertBuilder(context);
                    AlertParams params = dialog.params;
                    params.title = context.getString(2131820722);
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Without an inflater service no dialog is built or shown.
                    if (inflater!=null) {
                        View v = inflater.inflate(2131427414, null);
                        RecyclerView listMenu = (RecyclerView) v.findViewById(2131230996);
                        listMenu.setHasFixedSize(true);
                        // A grid with one column, so icons are listed one per row.
                        listMenu.setLayoutManager(new GridLayoutManager(context, 1));
                        listMenu.setItemAnimator(new ListItemAnimator());
                        // The list is filled through AppUtils.loadAdapter; the TaskFactory also
                        // receives the ImageView from argument, the dialog list, code 18 and
                        // false.
                        AppUtils.loadAdapter(activity, listMenu, new TaskFactory(fragment, listMenu, context, (ImageView)argument,dialogList,18,false));
                        params.view = v;
                        params.negativeText = context.getString(2131820633);
                        // The negative button gets a DismissClickListener with code 1.
                        params.negativeListener = new DismissClickListener(1);
                        AppDialog created = dialog.create();
                        dialogList.add(new WeakReference<>(created));
                        // Show dialog
                        ((MainActivity) fragment.host).showDialog(created);
                    }
                }
            }
            break;
            default:
                // Modes outside 0 to 12 expect an ImageView as argument and fade it to 10% alpha
                // with AnimationListener code 5.
                ImageView imageView = (ImageView)argument;
                imageView.animate().alpha(0.1f).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new AnimationListener(imageView,5));
                break;
        }
    }
}
