/*
 * Immutable holder that bundles a bill editing fragment with its activity host and activity, so
 * the three travel as one value.
 */
package app.billedit;

import android.app.Activity;

import app.base.ActivityHost;

public final class ActivityHolder
{
    public final BillEditFragment fragment;
    public final ActivityHost host;
    public final Activity activity;

    public ActivityHolder(BillEditFragment expenseFragment, ActivityHost activityHost, Activity activity0)
    {
        fragment = expenseFragment;
        host = activityHost;
        activity = activity0;
    }
}
