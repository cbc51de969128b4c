package ui.interaction;

import app.preview.DeleteBillHandler;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Holds the loading UI pieces for one DeleteBillHandler. It has no behaviour of its own.
 */
public final class LoadingViewHolder {
        public final DeleteBillHandler owner;
        public final ProgressBar progressBar;
        public final Context context;
        public final View rootView;
        public LoadingViewHolder(DeleteBillHandler owner, ProgressBar progressBar, Context context, View rootView) {
            this.owner = owner;
            this.progressBar = progressBar;
            this.context = context;
            this.rootView = rootView;
        }

    }
