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
import app.ui2.ContentState;
import app.ui2.RecyclerListFragment;
import app.dialogs.AlertBuilder;
import entries.Category;
import events.ScreenLink;
import app.factory.TaskFactory;
import app.cache.group.ActionRequest;
import app.links.HostLink;
import app.contacts.Person;
import app.links.OwnerLink;
import app.ui.fragments.ThirdListFragment;
import app.ui3.RecyclerFragment;
import app.ui.fragments.CodeListFragment;
import app.threading.TaskRunner;
import app.util.AppUtils;
import q0.EmptyStateListener;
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
import java.util.Locale;

import org.json.JSONObject;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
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
                BalanceAdapter slideAdapter = (BalanceAdapter)target;

                ExpenseSummary summary = (ExpenseSummary)argument;

                if (summary != null) {

                    ArrayList<BillRecord> participant= new ArrayList<>(summary.participants);

                    final ScreenLink activityReference = slideAdapter.activityRef;
                    if (activityReference != null) {
                        final GroupSummaryFragment group = ((AdapterLoader) activityReference.owner).group;
                        ((MainActivity)group.host).openBillList(group.pageGroup, participant);
                    }
                }
            }
            break;
            case 1: {
                SummaryAdapter summaryAdapter = (SummaryAdapter) target;
                RankedEntry rankedEntry = (RankedEntry) argument;

                List<BillRecord> rowItem = rankedEntry.members;
                if (rowItem != null) {
                    OwnerLink billListListener = summaryAdapter.callback;
                    if (billListListener != null) {
                        final ScreenLink t = ((BalanceAdapter) billListListener.target).activityRef;
                        if (t != null){
                            final GroupSummaryFragment p = ((AdapterLoader) t.owner).group;
                            ((MainActivity)p.host).openBillList(p.pageGroup, rowItem);
                        }
                    }
                }
            }
            break;
            case 2: {
                BalanceListAdapter adapter = (BalanceListAdapter)target;
                Balance balance = (Balance)argument;

                // 1 - Get the transactions (or create a empty list).
                ArrayList<BillRecord> txs;

                if (balance != null) txs = balance.expenses;
                else txs = new ArrayList<>();

                // 2 - Get the reference.
                final HostLink tlay = adapter.helper;
                if (tlay != null) {

                    // 3 - Show the bills.
                    final GroupSummaryFragment group
                            = ((AdapterLoader) tlay.owner).group;
                    ((MainActivity)group.host).openBillList(group.pageGroup, txs);
                }
            }
            break;
            case 3: {
                ItemListAdapter2 adapter = (ItemListAdapter2)target;
                Category re = (Category)argument;
                ContentState.rememberCategory(re);
                OwnerLink host = adapter.helper;
                if (host != null) {
                    ((MainActivity)((RecyclerListFragment) host.target).host).showContent();
                }
            }
            break;
            case 4: {
                GroupListAdapter adapter = (GroupListAdapter)target;
                EmptyStateListener listener=adapter.listener;
                if (listener != null) {
                    RecyclerFragment groupsFragment = (RecyclerFragment)listener.owner;
                    MainActivity mainActivity = (MainActivity) groupsFragment.host;

                    WeakCache.instance.put((ActionRequest) argument, "BillPageGroup");
                    mainActivity.navigateTo(new BillPageFragment());
                }
            }
            break;
            case 5: {
                DetailListAdapter adapter=(DetailListAdapter)target;

                final ScreenLink page = adapter.listener;
                if (page != null) {
                    final Person participant = (Person) argument;
                    final app.ui.RecyclerFragment recyclerFragment = (app.ui.RecyclerFragment) page.owner;
                    ((MainActivity)recyclerFragment.host).openParticipantEdit(participant);
                }
            }
            break;
            case 6: {
                ImagePickerAdapter adapter = (ImagePickerAdapter)target;
                ScreenLink holder = adapter.host;
                if (holder != null) {
                    BillEditFragment billEditFragment=(BillEditFragment)holder.owner;

                    // 1 - Open the image viewer.
                    Intent intent = new Intent(
                            billEditFragment.getActivity(), ImageActivity.class);

                    intent.putExtra("extra_image_path", (String)argument);

                    intent.putExtra("extra_image_id", billEditFragment.bill.rowId);

                    WeakCache.instance.put(billEditFragment.bill, "ImageActivityId");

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
                ContentState.rememberCategory(((Category)argument));
                EmptyStateListener holder = (EmptyStateListener) adapter.attachment;
                if (holder != null) {
                    ((CodeListFragment) holder.owner).blankLayout.animate().scaleX(0.98f).setInterpolator(new AccelerateInterpolator()).setListener(new AnimationListener(holder, 2));
                }
            }
            break;
            case 8: {
                MainListAdapter adapter = (MainListAdapter)target;
                Person tag = (Person)argument;
                WeakCache.instance.put(tag,"ParticipantEditKey");
                ScreenLink stage = (ScreenLink) adapter.attachment;
                if (stage != null) {
                    ((ThirdListFragment) stage.owner).placeholderView.animate().scaleX(0.98f).setInterpolator(new AccelerateInterpolator()).setListener(new AnimationListener(stage, 4));
                }
            }
            break;
            case 9: {
                Context k = (Context)argument;
                OfflineAds instance = (OfflineAds)target;
                try {
                    JSONObject jsonObject = (JSONObject) AdConfig.filteredItems.get((Integer) view.getTag());
                    String link = AdConfig.getLink(jsonObject);
                    AppUtils.openLink(k, link);
                    Runnable runnableAdsLayoutTask =new AdLayoutTask(instance, view, 1);
                    TaskRunner.runWithView(view, new DelayTask(13), runnableAdsLayoutTask);
                } catch (Exception aza) {
                    AppUtils.logError(aza, "vendorCodeMOA", "188");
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
                ResultScreen ks = (ResultScreen)target;
                String s = (String) argument;
                switch (s) {
                    case "ac": ks.applyValue(0); ks.pendingOp = ""; ks.pendingValue = 0; ks.freshInput = true; break;
                    case "dv": case "mt": case "pl": case "mn": ks.applyPending(); ks.pendingOp = s; ks.pendingValue = ks.value; ks.freshInput = true; break;
                    case "eq": ks.applyPending(); ks.freshInput = true; break;
                    case "pm": ks.applyValue(ks.value * -1.0); break;
                    case "pr": ks.applyValue(ks.value / 100.0); break;
                    case ".":
                        Locale.getDefault();
                        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                        String separator = "" + symbols.getDecimalSeparator();
                        String current = ks.display.getText().toString();
                        if (ks.freshInput || (ks.value == 0.0 && !current.contains(separator))) current = "0" + separator;
                            else if (!current.contains(separator)) current += separator;
                        ks.freshInput = false; ks.value = ks.parseValue(current); ks.display.setText(current); break;
                    default:
                        String cur = ks.display.getText().toString();
                        DecimalFormatSymbols syms = new DecimalFormatSymbols();
                        String sep = "" +syms.getDecimalSeparator();
                        if (!ks.freshInput && (ks.value != 0.0 || cur.contains(sep))) cur = cur + s; else cur = s;
                        ks.freshInput = false;
                        ks.value = ks.parseValue(cur);
                        ks.display.setText(cur);
                        return;
                }
                ks.display.animate().cancel();
                ks.display.animate().alpha(0.1f).setDuration(50).setInterpolator(new AccelerateInterpolator()).setListener(new FadeListener(ks,8));
                break;
            case 12: {
                ContentState im = (ContentState)target;
                Context c = im.getContext();
                AppActivity mA = (AppActivity) im.getActivity();
                if (c != null && mA != null) {
                    final ArrayList<WeakReference<AppDialog>> dialogList= new ArrayList<>();
                    AlertBuilder dialog = new AlertBuilder(c);
                    AlertParams params = dialog.params;
                    params.title = c.getString(2131820722);
                    LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    if (inflater!=null) {
                        View v = inflater.inflate(2131427414, null);
                        RecyclerView listMenu = (RecyclerView) v.findViewById(2131230996);
                        listMenu.setHasFixedSize(true);
                        listMenu.setLayoutManager(new GridLayoutManager(c, 1));
                        listMenu.setItemAnimator(new ListItemAnimator());
                        AppUtils.loadAdapter(mA, listMenu, new TaskFactory(im, listMenu, c, (ImageView)argument,dialogList,18,false));
                        params.view = v;
                        params.negativeText = c.getString(2131820633);
                        params.negativeListener = new DismissClickListener(1);
                        AppDialog created = dialog.create();
                        dialogList.add(new WeakReference<>(created));
                        // Show dialog
                        ((MainActivity) im.host).showDialog(created);
                    }
                }
            }
            break;
            default:
                ImageView imageView = (ImageView)argument;
                imageView.animate().alpha(0.1f).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new AnimationListener(imageView,5));
                break;
        }
    }
}
