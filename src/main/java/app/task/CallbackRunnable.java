/*
 * Defers one callback until run() is called, holding two Object slots and an int whose meaning
 * changes with kind. run() casts the slots to the types that kind needs and delivers the call: a
 * permission result, a dispatched intent, a notification, a bottom-sheet state, an activity
 * result, an intent-sender failure, a typeface or a tab event. Kinds 0 to 6 have their own cases,
 * and any other kind goes to the CallbackWrapper event. The three constructors differ only in
 * parameter order, and the last one fixes kind 3.
 */
package app.task;

import android.app.Notification;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ui.AppActivity;

import dispatch.IntentDispatcher;

import androidx.activity.result.contract.ActivityResultContract;

import tabs.CallbackWrapper;

public final class CallbackRunnable implements Runnable {

    // Selects which callback run() delivers.
    public final int kind;
    /**
     * Receiver of the call in most kinds: the activity for 0, the service for 2, the sheet
     * behavior for 3, the registry for 4 and 5, the typeface for 6, and the wrapper for the
     * default case. For kind 1 it holds the intent instead.
     */
    public final Object first;
    /**
     * Request code for kinds 0, 4 and 5, the id passed to the handler or notification for 1 and 2,
     * the sheet state for 3, the typeface style for 6, and the event code otherwise.
     */
    public final int arg;
    public final Object second;

    public CallbackRunnable(Object first, int arg, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.arg = arg;
        this.second = second;
    }

    @Override
    public final void run() {
        Object secondObj = this.second;
        Object firstObj = this.first;
        switch (this.kind) {
            case 0:
                // No permission dialog is shown. Each requested permission gets its current grant
                // state from the package manager. An empty array still delivers the callback, with
                // empty results.
                String[] permissions = (String[]) secondObj;
                int[] results = new int[permissions.length];
                AppActivity appActivity = (AppActivity) firstObj;
                PackageManager packageManager = appActivity.getPackageManager();
                String packageName = appActivity.getPackageName();
                int length = permissions.length;
                for (int i = 0; i < length; i++) {
                    results[i] = packageManager.checkPermission(permissions[i], packageName);
                }
                appActivity.onRequestPermissionsResult(this.arg, permissions, results);
                break;
            case 1:
                Intent intent = (Intent) firstObj;
                int requestId = this.arg;
                ((IntentDispatcher) secondObj).handle(requestId, intent);
                break;
            case 2:
                ((SystemForegroundService) firstObj).notify(this.arg, (Notification) secondObj);
                break;
            case 3:
                ((BottomSheetBehavior) firstObj).setState(this.arg);
                break;
            case 4:
                // The request code maps to a key through rcToKey; with no key, the result is
                // dropped.
                Object value = ((ActivityResultContract.SynchronousResult) secondObj).getValue();
                androidx.activity.ActivityResultRegistry registry = (androidx.activity.ActivityResultRegistry) firstObj;
                String str = (String) registry.rcToKey.get(this.arg);
                if (str != null) {
                    androidx.activity.result.CallbackAndContract entry = (androidx.activity.result.CallbackAndContract) registry.keyToCallback.get(str);
                    if (entry != null) {
                        androidx.activity.result.ActivityResultCallback callback = entry.callback;
                        // The callback fires only if the key was still in launchedKeys, and
                        // removing it means the same launch is delivered at most once.
                        if (registry.launchedKeys.remove(str)) {
                            callback.onActivityResult(value);
                        }
                    } else {
                        // With no callback registered for the key, the value is stored in
                        // parsedPendingResults under that key and its entry in pendingResults is
                        // removed.
                        registry.pendingResults.remove(str);
                        registry.parsedPendingResults.put(str, value);
                    }
                }
                break;
            case 5:
                // The failure is sent as an intent with the intent-sender action and the exception
                // as an extra. It is dispatched with result code 0, which is the platform's
                // RESULT_CANCELED.
                Intent intentPutExtra = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) secondObj);
                ((androidx.activity.ActivityResultRegistry) firstObj).dispatchResult(this.arg, 0, intentPutExtra);
                break;
            case 6:
                Typeface typeface = (Typeface) firstObj;
                int style = this.arg;
                ((TextView) secondObj).setTypeface(typeface, style);
                break;
            default:
                ((CallbackWrapper) firstObj).callback.onEvent(this.arg, (Bundle) secondObj);
                break;
        }
    }

    /**
     * Same fields as the first constructor, but second comes first here; passing the arguments in
     * the other constructor's order swaps the two slots, and run() then fails its casts.
     */
    public CallbackRunnable(Object second, Object first, int arg, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.arg = arg;
    }

    /**
     * Fixes kind 3, so run() sets the behavior's state to the given state.
     */
    public CallbackRunnable(BottomSheetBehavior bottomSheetBehavior, View view, int state) {
        this.kind = 3;
        this.first = bottomSheetBehavior;
        this.second = view;
        this.arg = state;
    }
}
