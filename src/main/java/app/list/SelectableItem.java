package app.list;

import app.contacts.Person;

/**
 * Orders by the wrapped person, so person must be set before sorting.
 */
public final class SelectableItem implements Comparable {
    public boolean selected;
    public Person person;

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        return this.person.compareByName(((SelectableItem) obj).person);
    }
}
