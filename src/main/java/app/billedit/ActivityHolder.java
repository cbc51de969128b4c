package app.billedit;

import android.app.Activity;

import app.base.ActivityHost;

/**
 * Keeps a fragment, its host and its activity together.
 */
public final class ActivityHolder
{
    public final BillEditFragment fragment;
    public final ActivityHost dialogs;
    public final Activity activity;

    public ActivityHolder(BillEditFragment expenseFragment, ActivityHost GUI, Activity activity0)
    {
        fragment = expenseFragment;
        dialogs = GUI;
        activity = activity0;
    }
}
