/*
 * Rebuilds Circle objects and arrays for Circle.CREATOR: the untyped Parcelable.Creator methods
 * forward to typed helpers that call Circle's package-private Parcel constructor.
 */
package net.solreren.wecare.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class CircleCreator implements Parcelable.Creator {
    public Circle createCircle(Parcel in) {
        return new Circle(in);
    }

    public Circle[] newCircleArray(int size) {
        return new Circle[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createCircle(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newCircleArray(size);
    }
}
