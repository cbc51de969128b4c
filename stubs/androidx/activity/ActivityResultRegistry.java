// Stand-in for activity's ActivityResultRegistry, whose fields the served
// androidx.activity.result.ActivityResultRegistry keeps package-private: request codes to keys,
// launched keys, registered callbacks, parsed and raw pending results.
package androidx.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.CallbackAndContract;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityResultRegistry {
    public final HashMap<Integer, String> rcToKey = new HashMap<>();
    public final ArrayList<String> launchedKeys = new ArrayList<>();
    public final HashMap<String, CallbackAndContract> keyToCallback = new HashMap<>();
    public final HashMap<String, Object> parsedPendingResults = new HashMap<>();
    public final Bundle pendingResults = new Bundle();

    /** Hands the result to the key's callback, or keeps it until one registers. */
    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = rcToKey.get(requestCode);
        if (key == null) {
            return false;
        }
        launchedKeys.remove(key);
        CallbackAndContract entry = keyToCallback.get(key);
        if (entry == null || entry.callback == null) {
            parsedPendingResults.remove(key);
            pendingResults.putParcelable(key, new ActivityResult(resultCode, data));
        } else {
            // The callback gets the raw ActivityResult here; the library first passes it through
            // the contract's parseResult.
            entry.callback.onActivityResult(new ActivityResult(resultCode, data));
        }
        return true;
    }
}
