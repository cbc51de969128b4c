package ui.interaction;

import app.preview.ImagePageFragment;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Holds the loading UI pieces for one ImagePageFragment. It has no behaviour of its own.
 */
public final class LoadingViewHolder {
        public final ImagePageFragment owner;
        public final ProgressBar progressBar;
        public final Context context;
        public final View rootView;
        public LoadingViewHolder(ImagePageFragment owner, ProgressBar progressBar, Context context, View rootView) {
            this.owner = owner;
            this.progressBar = progressBar;
            this.context = context;
            this.rootView = rootView;
        }

    }
