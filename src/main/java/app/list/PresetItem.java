/*
 * Holds the title, subtitle, color and participant ids of one seed group. The constructor copies
 * the given ids into a fresh list, so later changes to the caller's list do not show here; null or
 * empty ids leave the list empty.
 */
package app.list;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public final class PresetItem {
    public final String title;
    public final String subtitle;
    public final int color;
    public ArrayList participantIds;

    public PresetItem(String title, String subtitle, int color, List ids) {
        participantIds = new ArrayList<>();
        this.title = title;
        this.subtitle = subtitle;
        this.color = color;
        if (ids != null && ids.size() > 0)
            participantIds.addAll(ids);
    }
}
