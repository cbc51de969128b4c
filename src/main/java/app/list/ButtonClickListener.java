/*
 * Forwards a tap on a button in the image picker list to the bill edit screen: mode 0 triggers its
 * add-photo button, and any other mode triggers its gallery button.
 */
package app.list;

import android.view.View;

import app.billedit.BillEditFragment;

public final class ButtonClickListener implements View.OnClickListener {
    public final ImagePickerAdapter owner;
    public final int mode;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                // Does nothing while the adapter has no host; otherwise host.owner must be a
                // BillEditFragment, or the cast throws.
                if (owner.host != null) {
                    ((BillEditFragment) owner.host.owner).addPhotoButton.callOnClick();
                }
                return;
            }
            default: {
                if (owner.host != null) {
                    ((BillEditFragment) owner.host.owner).galleryButton.callOnClick();
                }
                return;
            }
        }
    }

    public ButtonClickListener(ImagePickerAdapter adapter, int mode) {
        this.mode = mode;
        this.owner = adapter;
    }
}
