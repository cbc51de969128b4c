/*
 * Long-press handler that does nothing and returns false, so the press is not consumed.
 */
package app.list;

import android.view.View;

public final class EmptyLongClickListener implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

}
