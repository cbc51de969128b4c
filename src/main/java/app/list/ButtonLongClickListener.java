/*
 * Forwards a long press on an image picker button to the bill edit screen: mode 0 triggers its
 * camera button, mode 1 its gallery button, and other modes do nothing. Every case returns true,
 * so the press is consumed even when there is no host.
 */
package app.list;

import android.view.View;

import app.billedit.BillEditFragment;

public final class ButtonLongClickListener implements View.OnLongClickListener {
    public final ImagePickerAdapter owner;
    public final int mode;

    @Override
    public final boolean onLongClick(View v) {
        switch (mode) {
            case 0: {
                if (owner.host != null) {
                    ((BillEditFragment) owner.host.owner).cameraButton.callOnClick();
                }
                return true;
            }
            case 1: {
                if (owner.host != null) {
                    ((BillEditFragment) owner.host.owner).galleryButton.callOnClick();
                }
                return true;
            }
            default: {
                return true;
            }
        }
    }

    public ButtonLongClickListener(ImagePickerAdapter adapter, int mode) {
        this.mode = mode;
        this.owner = adapter;
    }

    public ButtonLongClickListener(ImagePickerAdapter adapter, String text) {
        // The mode is fixed at 2, which falls to the default case; the text argument is not kept.
        this.mode = 2;
        this.owner = adapter;
    }
}
