package app.billedit;

import android.app.Activity;

import app.host.ActivityHost;

/**
 * Keeps a fragment, its host and its activity together.
 */
public final class ActivityHolder
{
    public final ExpenseFragment fragment;
    public final ActivityHost dialogs;
    public final Activity activity;

    public ActivityHolder(ExpenseFragment expenseFragment, ActivityHost GUI, Activity activity0)
    {
        fragment = expenseFragment;
        dialogs = GUI;
        activity = activity0;
    }
}
