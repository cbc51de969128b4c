/*
 * Saved state that carries a side sheet behavior's state value, together with the parent saved
 * state, across a Parcel.
 */
package ui.sidesheet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.sidesheet.SideSheetBehavior;

import androidx.customview.view.AbsSavedState;

import creator.ParcelCreator;

public final class SideSheetSavedState extends AbsSavedState {

    public static final Parcelable.Creator<SideSheetSavedState> CREATOR = new ParcelCreator(13);
    public final int savedState;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Written after the superclass fields, matching the read order in the Parcel constructor.
        out.writeInt(this.savedState);
    }

    public SideSheetSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        savedState = parcel.readInt();
    }

    public SideSheetSavedState(Parcelable absSavedState, SideSheetBehavior behavior) {
        super(absSavedState);
        // Snapshot taken at save time; later state changes are not reflected.
        savedState = behavior.state;
    }
}
