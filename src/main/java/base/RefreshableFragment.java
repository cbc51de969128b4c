package base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.base.ActivityHost;

/**
 * A page of the first-run pager (IntroPagerFragment). It keeps its host activity and reloads its
 * content in refresh(); IntroPagerFragment tells these pages apart from other fragments by this type.
 */
public class RefreshableFragment extends Fragment {

    public ActivityHost hostActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that is not an ActivityHost leaves hostActivity unchanged, which is null on
        // first attach.
        if (context instanceof ActivityHost) {
            hostActivity = (ActivityHost) context;
        }
    }

    /**
     * Does nothing by default. Pages override it to reload their content.
     */
    public void refresh() {
    }
}
