package app.actions;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import ads.WeakCache;
import app.billedit.BillPageFragment;
import app.bills.BillRecord;
import app.cache.group.ActionRequest;
import app.list.IconHolder;
import app.list.IconListAdapter;
import app.list.ItemListAdapter;
import app.list.MainListAdapter;
import app.list.MemberAdapter;
import app.list.NestedListHolder;
import app.list.NestedViewHolder;
import app.links.RowHolderLink;
import app.links.OwnerLink;
import app.ui3.GroupEditFragment;
import app.ui3.GroupTabsFragment;
import app.ui.ParticipantTabsFragment;
import app.ui.fragments.CategoriesPageFragment;
import app.ui.fragments.GroupsPageFragment;
import app.ui.fragments.PeoplePageFragment;
import app.ui2.CategoryTabsFragment;
import app.ui2.CategoryEditFragment;
import com.quaveren.splitbills.ui.image.ImageActivity;

import com.quaveren.splitbills.MainActivity;

/**
 * Multi-kind click listener; the kind selects the action on the target: 1 picks an icon, 3 and 5
 * forward a tap on an inner row to the enclosing row, 7 adds a bill to the
 * group page's group, 10 clicks the target view, 11 toggles the target switch, 12 opens the
 * group editor for a new group. 0 and 13 are the Up arrows of MainActivity and ImageActivity;
 * 9 and 14 open the editor for a new category or participant; 15-17 reload an intro list page.
 */
public class MainClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    /**
     * target is kept as given, and each kind expects its own type.
     */
    public MainClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Tap on a preset group row of MainListAdapter; the request is not used (kind 4 does nothing).
     */
    public MainClickListener(MainListAdapter adapter, ActionRequest request) {
        this(adapter, 4);
    }

    @Override
    public void onClick(View view) {
        // Each cast assumes the target type of its kind; a mismatched target throws
        // ClassCastException out of onClick, since nothing here catches it.
        switch (kind) {
            case 1: {
                // A tapped icon is reported to the adapter's callback, as a long press is.
                IconHolder holder = (IconHolder) target;
                // ownerRef may yield null. In that case, or when the adapter has no callback, the
                // tap is ignored.
                IconListAdapter adapter = (IconListAdapter) holder.ownerRef.get();
                if (adapter != null && adapter.callback != null) {
                    adapter.callback.onSelected(holder.position);
                }
                return;
            }
            case 3: {
                // A tap on an inner person row is forwarded to the enclosing group row.
                RowHolderLink loader = ((ItemListAdapter) target).loader;
                // With no loader bound there is no enclosing row to forward to, so the tap is
                // dropped.
                if (loader != null) {
                    ((NestedListHolder) loader.holder).container.performClick();
                }
                return;
            }
            case 5: {
                // A tap on a member of a preset row is forwarded to the enclosing row.
                OwnerLink listener = ((MemberAdapter) target).listener;
                // With no listener bound the tap is dropped rather than forwarded.
                if (listener != null) {
                    ((NestedViewHolder) listener.target).container.performClick();
                }
                return;
            }
            case 7: {
                BillPageFragment fragment = (BillPageFragment) target;
                ((MainActivity) fragment.host).openBillGroup(fragment.billGroup, new BillRecord(), true);
                return;
            }
            case 10:
                ((View) target).performClick();
                return;
            case 11:
                ((SwitchCompat) target).toggle();
                return;
            case 12: {
                GroupTabsFragment fragment = (GroupTabsFragment) target;
                // null is stored under the key first, so BillListTabFragment finds no cached group
                // and keeps its own empty one.
                WeakCache.instance.put(null, "BillPageGroup");
                ((MainActivity) fragment.host).navigateTo(new GroupEditFragment());
                return;
            }
            case 0:
                // Up arrow of the main toolbar.
                ((MainActivity) target).onBackPressed();
                return;
            case 9:
                // New category: the editor opens without a remembered category.
                CategoryEditFragment.rememberCategory(null);
                ((MainActivity) ((CategoryTabsFragment) target).host).openCategoryEdit();
                return;
            case 13:
                // Up arrow of the image viewer.
                ((ImageActivity) target).finish();
                return;
            case 14:
                // New participant: the editor opens without a cached person.
                ((MainActivity) ((ParticipantTabsFragment) target).host).openParticipantEdit(null);
                return;
            case 15:
                ((CategoriesPageFragment) target).refresh();
                return;
            case 16:
                ((GroupsPageFragment) target).refresh();
                return;
            case 17:
                ((PeoplePageFragment) target).refresh();
                return;
            // Kind 4 from the adapter constructor and any unlisted kind end here and do nothing.
            default:
                return;
        }
    }
}
