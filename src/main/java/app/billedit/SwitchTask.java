package app.billedit;

import android.content.Context;

/**
 * Runnable that picks an action by mode: 0 opens the in-app camera, any other value launches the
 * camera.
 */
public final class SwitchTask implements Runnable {
    public final int mode;
    public final BillEditFragment fragment;

    public SwitchTask(BillEditFragment billEntryFragment, int spinnerMode) {
        this.mode = spinnerMode;
        fragment = billEntryFragment;
    }

    @Override
    public void run() {
        switch (mode){
            case 0:
                fragment.openCameraPage();
                break;
            default:
                // The fragment may be detached, leaving no context; the camera is then skipped
                // silently.
                Context context = fragment.getContext();
                if (context != null){
                    fragment.launchCamera(context);
                }
                break;
        }
    }
}
