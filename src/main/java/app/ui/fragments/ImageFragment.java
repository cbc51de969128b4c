/*
 * First page of the intro pager: it shows the logo image, passes its clicks to an
 * ActionClickListener in mode 13, and tells MainActivity when the page is left.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import base.RefreshableFragment;
import app.list.ActionClickListener;

import com.quaveren.splitbills.MainActivity;
import com.quaveren.splitbills.R;

public class ImageFragment extends RefreshableFragment {
    public ImageFragment() {
    }

    /**
     * onPause() only notifies MainActivity; a host of any other type makes the cast throw.
     */
    @Override
    public final void onPause() {
        super.onPause();

        ((MainActivity)hostActivity).onPageLeft();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_layout, container, false);

        ImageView image = v.findViewById(R.id.logo);
        // The listener receives both this fragment and the same ImageView it is attached to.
        image.setOnClickListener(new ActionClickListener(this, 13, image));

        return v;
    }
}
