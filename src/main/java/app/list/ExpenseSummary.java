package app.list;

import app.contacts.Person;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Per-name balance data consumed by BalanceAdapter; sharesByCategory may be null.
 */
public final class ExpenseSummary {
    public Person person;
    public HashMap sharesByCategory;
    public String currency;
    public HashSet bills;
    public boolean isActive;
    public boolean isHidden;
}
