/*
 * Carries three strings across a Parcel, written in order as fields 1, 2 and 3 inside one header
 * block; reading them back goes through the ParcelCreator held in CREATOR.
 */
package app.model;

import support.SupportUtils;

import android.os.Parcel;
import android.os.Parcelable;

import creator.ParcelCreator;

public final class StringTripleParcelable implements Parcelable {

    public static final Parcelable.Creator<StringTripleParcelable> CREATOR = new ParcelCreator(20);
    public final String firstText;
    public final String secondText;
    public final String thirdText;

    public StringTripleParcelable(String firstText, String secondText, String thirdText) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value beginHeader returns is passed to finishHeader, so every field write must stay
        // between these two calls.
        int header = SupportUtils.beginHeader(parcel, 20293);
        SupportUtils.writeString(parcel, 1, this.firstText);
        SupportUtils.writeString(parcel, 2, this.secondText);
        SupportUtils.writeString(parcel, 3, this.thirdText);
        SupportUtils.finishHeader(parcel, header);
    }
}
