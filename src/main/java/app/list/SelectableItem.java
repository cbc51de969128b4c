package app.list;

import app.contacts.Person;

/**
 * Orders by the wrapped person, so item must be set before sorting.
 */
public final class SelectableItem implements Comparable {
    public boolean selected;
    public Person item;

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        return this.item.compareByName(((SelectableItem) obj).item);
    }
}
