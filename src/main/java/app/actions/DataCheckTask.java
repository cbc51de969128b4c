/*
 * Runs one of two first-launch steps that share a boolean array. Kind 0 checks whether any groups,
 * categories or people are stored and writes the answer into the array. Any other kind reads that
 * answer and opens the intro pager when it is true. The check must run before the navigation step
 * for the flag to be meaningful.
 */
package app.actions;

import com.quaveren.splitbills.MainActivity;

import entries.Category;
import app.cache.group.ActionRequest;
import app.contacts.Person;
import app.ui.fragments.IntroPagerFragment;

public final class DataCheckTask implements Runnable {
    public final int kind;
    public final MainActivity activity;
    /**
     * One-element array shared by the checking task and the navigating task.
     */
    public final boolean[] result;

    public DataCheckTask(MainActivity mainActivity, boolean[] result, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.result = result;
    }

    @Override
    public final void run() {
        boolean[] result = this.result;
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                // True when nothing has been stored yet
                result[0] = ActionRequest.loadAll(mainActivity).size() <= 0 && Category.loadAll(mainActivity).size() <= 0 && Person.loadAll(mainActivity).size() <= 0;
                return;
            default:
                // With the flag false, nothing changes and the current screen stays.
                if (result[0]) {
                    mainActivity.navigateTo(new IntroPagerFragment());
                    return;
                }
                return;
        }
    }
}
