/*
 * Second intro page, with static text only. onCreateView fills a header and four paragraphs from
 * string resources, each passed through Html.fromHtml so that markup in those strings is rendered
 * rather than shown literally. The page keeps no state.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.RefreshableFragment;

import com.quaveren.splitbills.MainActivity;
import com.quaveren.splitbills.R;

public class InfoFragment extends RefreshableFragment {

    public InfoFragment() {
    }

    /**
     * Unlike the list pages, onPause() does not touch adapters; it only tells MainActivity the page was
     * left, so the host activity must be a MainActivity.
     */
    @Override
    public final void onPause() {
        super.onPause();

        ((MainActivity)hostActivity).onPageLeft();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the pager attaches the returned
        // view itself.
        final View v = inflater.inflate(R.layout.info_layout, container, false);

        ((TextView)v.findViewById(R.id.info_header)).setText(Html.fromHtml(getString(R.string.infoTitle)));

        ((TextView)v.findViewById(R.id.info_text)).setText(Html.fromHtml(getString(R.string.infoText)));

        ((TextView)v.findViewById(R.id.info_text_two)).setText(Html.fromHtml(getString(R.string.infoTextTwo)));

        ((TextView)v.findViewById(R.id.info_text_three)).setText(Html.fromHtml(getString(R.string.infoTextThree)));

        ((TextView)v.findViewById(R.id.info_text_four)).setText(Html.fromHtml(getString(R.string.infoTextFour)));

        return v;
    }
}
