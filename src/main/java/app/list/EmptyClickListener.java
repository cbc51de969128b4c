/*
 * Click handler that does nothing; placeholder bill rows use it.
 */
package app.list;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }

}
