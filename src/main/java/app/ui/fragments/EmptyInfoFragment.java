package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.RefreshableFragment;

import com.quaveren.splitbills.MainActivity;
import com.quaveren.splitbills.R;

/**
 * Inflates only its layout; onPause() notifies MainActivity, so the host must be a MainActivity.
 */
public class EmptyInfoFragment extends RefreshableFragment {

    @Override
    public final void onPause() {
        super.onPause();

        ((MainActivity)hostActivity).onPageLeft();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.empty_info_layout, container, false);
    }
}
