package app.ads;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

import ads.AdController;
import ads.BooleanTask;
import ads.OfflineAds;
import app.cache.group.ActionRequest;
import app.contacts.Person;
import entries.Category;

/**
 * Multi-kind request; as the check of AppUtils.pulseHint it tells whether the screen's hint label
 * shows: 5 while no category is stored (categories screen), 6 while no group is stored (groups
 * screen), 7 while no participant is stored (participants screen). Kinds 2 and 3 are told when a
 * full-screen ad load of AdController or OfflineAds has finished (execute).
 */
public class AdLoadRequest implements BooleanTask {
    public final Object target;
    public final int kind;

    public AdLoadRequest(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean check() {
        // target must be a Fragment here. A detached fragment has no context, and check reports
        // false, so the hint does not show.
        Context context = ((Fragment) this.target).getContext();
        if (context == null) {
            return false;
        }
        switch (this.kind) {
            case 5:
                // Each case loads the whole stored list only to test whether it is empty.
                return Category.loadAll(context).isEmpty();
            case 6:
                return ActionRequest.loadAll(context).isEmpty();
            case 7:
                return Person.loadAll(context).isEmpty();
            // Kinds 2 and 3 are not checks and always answer false.
            default:
                return false;
        }
    }

    /**
     * Kinds 2 (AdController) and 3 (OfflineAds): the full-screen ad load has finished, loaded or
     * not, so the provider's pending flag is cleared and a later scheduleLoad can queue the next.
     */
    public final void execute(boolean loaded) {
        switch (this.kind) {
            // target must be the AdController for kind 2 and OfflineAds for kind 3; otherwise the
            // cast throws.
            case 2:
                ((AdController) this.target).delayPending = false;
                // loaded is only logged; the flag clears whether or not an ad arrived.
                Log.d("exampleCodeMAD", "Interstitial loaded: " + loaded);
                return;
            case 3:
                ((OfflineAds) this.target).reloadScheduled = false;
                return;
            default:
                return;
        }
    }
}
