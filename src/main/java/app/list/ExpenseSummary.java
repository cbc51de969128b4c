package app.list;

import app.contacts.Person;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Per-name balance data consumed by BalanceAdapter; amounts may be null.
 */
public final class ExpenseSummary {
    public Person person;
    public HashMap amounts;
    public String name;
    public HashSet participants;
    public boolean isActive;
    public boolean isHidden;
}
