/*
 * Click handler for the group edit screen. Action 0 opens a color picker seeded with the group's
 * color, and any other action saves the group after checking that it has a name.
 */
package app.ui3;

import android.content.Context;
import android.view.View;

import ads.ColorPicker;

import app.base.ActivityHost;
import app.cache.group.ActionRequest;

import com.quaveren.splitbills.MainActivity;
import com.quaveren.splitbills.R;

public final class GroupEditClickListener implements View.OnClickListener {
    public final int action;

    public final GroupEditFragment fragment;

    public GroupEditClickListener(GroupEditFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch(action) {
            case 0:
                GroupEditFragment fragment = this.fragment;
                new ColorPicker().showColorDialog(fragment.getContext(),
                        fragment.group.getColorValue(), new GroupEditCallbacks(fragment));
                break;
            default:
                fragment = this.fragment;
                // Inputs are copied into the group first, so the name check sees what was typed.
                fragment.saveInputs();
                ActionRequest group = fragment.group;
                // A missing group, or a null or empty name, shows a warning through the host,
                // which must be a MainActivity, and nothing is saved.
                if(group == null
                    || group.name == null
                    || group.name.isEmpty()) {
                    ActivityHost host = fragment.host;
                    Context context = fragment.getContext();
                    final MainActivity activity = (MainActivity)host;
                    activity.showMessageDialog(context,
                            fragment.getString(R.string.Warn),
                            fragment.getString(R.string.AddRecordWarning));
                } else {
                    fragment.group.save(fragment.getContext());
                    fragment.host.onBackPressed();
                    // Clearing group after saving makes later saveInputs calls return early and
                    // makes updateMenu leave the screen.
                    fragment.group = null;
                }
                break;
        }
    }
}
