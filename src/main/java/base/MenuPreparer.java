package base;

import android.view.Menu;

/**
 * Fills the options menu for the current screen; MainActivity.applyMenu calls it under the menu lock.
 */
public interface MenuPreparer {
    /**
     * Receives the options menu and adds the current screen's items.
     */
    void prepare(Menu menu);
}
