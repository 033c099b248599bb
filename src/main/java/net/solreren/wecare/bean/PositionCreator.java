/*
 * Rebuilds Position objects and arrays for Position.CREATOR: the untyped Parcelable.Creator
 * methods forward to typed helpers that call Position's package-private Parcel constructor.
 */
package net.solreren.wecare.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PositionCreator implements Parcelable.Creator {
    public Position createPosition(Parcel in) {
        return new Position(in);
    }

    public Position[] newPositionArray(int size) {
        return new Position[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createPosition(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newPositionArray(size);
    }
}
