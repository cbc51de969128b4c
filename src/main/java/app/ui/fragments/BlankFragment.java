/*
 * Empty last page of the intro pager: onCreateView only inflates an empty layout, without
 * attaching it to the container, and everything else is inherited from RefreshableFragment.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.RefreshableFragment;

import com.quaveren.splitbills.R;

public class BlankFragment extends RefreshableFragment {

    public BlankFragment() { }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.empty_layout, container, false);
        return v;
    }
}
