package app.list;

import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Base for spinner adapters whose positions map to stored entries; the defaults find nothing and
 * hold no items.
 */
public abstract class SelectableAdapter extends BaseAdapter {

    /**
     * Find position by given ID.
     * 1 start, 0 not found
     */
    public int findPosition(long id)
    {
        return 0;
    }

    public ArrayList getItems()
    {
        return new ArrayList();
    }
}
