/*
 * Pairs a person with a share and a selected flag, and orders entries by the person's
 * compareByName, so sorting a list puts the entries in name order.
 */
package app.list;

import app.contacts.Person;
import app.shares.Share;

public final class SortableEntry implements Comparable {
    public final Person person;
    public final Share share;
    public boolean selected;

    public SortableEntry(Person person, Share share, boolean selected) {
        this.person = person;
        this.selected = selected;
        this.share = share;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        return this.person.compareByName(((SortableEntry) obj).person);
    }
}
