/*
 * Reads parcelled objects back for two classes, chosen by the kind given at construction: 13
 * rebuilds a SideSheetSavedState with a class loader, and 20 reads three strings into a
 * StringTripleParcelable. newArray follows the same kinds, and any other kind throws
 * IllegalStateException from both methods.
 */
package creator;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.StringTripleParcelable;
import support.SupportUtils;
import ui.sidesheet.SideSheetSavedState;

/**
 * Parcelable creator for several classes; kind picks which one it reads (13: SideSheetSavedState, 20: StringTripleParcelable).
 */
public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
        switch (kind) {
            case 13:
                return new SideSheetSavedState(parcel, loader);
            case 20:
                // Three strings are read and passed on in the order they were read.
                String[] texts = SupportUtils.readStrings(parcel, 3);
                return new StringTripleParcelable(texts[0], texts[1], texts[2]);
            default:
                throw new IllegalStateException("ParcelCreator kind " + kind);
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Without a loader, kind 13 gets null as its class loader.
        return createFromParcel(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 13:
                return new SideSheetSavedState[size];
            case 20:
                return new StringTripleParcelable[size];
            default:
                throw new IllegalStateException("ParcelCreator kind " + kind);
        }
    }
}
