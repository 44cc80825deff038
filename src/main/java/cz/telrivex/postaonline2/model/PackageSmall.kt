package cz.telrivex.postaonline2.model

import android.os.Parcel
import android.os.Parcelable

data class PackageSmall(val barcode: String,
                        val unlockCode: String = "",
                        val unlockedByPIN: Boolean = false): Parcelable {

    /**
     * A null string from the parcel becomes an empty string, and unlockedByPIN is read back
     * from a byte.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte()
    )

    /**
     * barcode, unlockCode and unlockedByPIN are written, in the order the parcel constructor reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(barcode)
        parcel.writeString(unlockCode)
        parcel.writeByte(if (unlockedByPIN) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PackageSmall> {
        override fun createFromParcel(parcel: Parcel): PackageSmall {
            return PackageSmall(parcel)
        }

        override fun newArray(size: Int): Array<PackageSmall?> {
            return arrayOfNulls(size)
        }
    }

}
