package app.list;

import app.contacts.Person;
import app.shares.Share;

/**
 * Pairs a person with a share and a selection flag, ordered by the person alone.
 */
public final class SortableEntry implements Comparable {
    public final Person item;
    public final Share extra;
    public boolean selected;

    /**
     * The order of the constructor arguments differs from the field order: person, share, then the
     * flag.
     */
    public SortableEntry(Person person, Share share, boolean z8) {
        this.item = person;
        this.selected = z8;
        this.extra = share;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        return this.item.compareByName(((SortableEntry) obj).item);
    }
}
