// Stand-in for com.google.android.gms.vision.barcode.Barcode of play-services-vision (Google Play
// services' barcode detector, which Robolectric lacks). It is a stand-in: one code that the
// stand-in BarcodeDetector read, with the name of its zxing format.
package com.google.android.gms.vision.barcode;

import android.os.Parcel;
import android.os.Parcelable;

public class Barcode implements Parcelable {

    public String displayValue;
    public String rawValue;
    /** The format the code reads, as zxing names it (for example CODE_128). */
    public String format;

    public Barcode(String displayValue, String rawValue, String format) {
        this.displayValue = displayValue;
        this.rawValue = rawValue;
        this.format = format;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(displayValue);
        out.writeString(rawValue);
        out.writeString(format);
    }

    public static final Creator<Barcode> CREATOR = new Creator<Barcode>() {
        @Override
        public Barcode createFromParcel(Parcel in) {
            return new Barcode(in.readString(), in.readString(), in.readString());
        }

        @Override
        public Barcode[] newArray(int size) {
            return new Barcode[size];
        }
    };
}
