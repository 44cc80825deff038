/*
 * Parcelable pair of a fragment number and its argument Bundle, so queued fragment requests can be
 * written to and restored from a Parcel.
 */
package cz.telrivex.postaonline2.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class FragmentQueueItem implements Parcelable {
    public int fragment;
    public Bundle bundle;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel reads these two values in this same order. Changing one side without
        // the other corrupts restored items.
        dest.writeInt(this.fragment);
        dest.writeParcelable(this.bundle, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static Parcelable.Creator<FragmentQueueItem> CREATOR = new Parcelable.Creator<FragmentQueueItem>() {

        @Override
        public FragmentQueueItem createFromParcel(Parcel source) {
            FragmentQueueItem newItem = new FragmentQueueItem();
            newItem.fragment = source.readInt();
            // A null bundle written by writeParcelable comes back as null.
            newItem.bundle = source.readParcelable(Bundle.class.getClassLoader());

            return newItem;
        }

        @Override
        public FragmentQueueItem[] newArray(int size) {
            return new FragmentQueueItem[size];
        }
    };
}
