/*
 * Holds one fee entry (type, visibility, name, VAT base, rate, amount and total), all nullable,
 * and can be passed on through Java serialization or as a Parcelable. The parcel constructor and
 * writeToParcel must keep the same field order. Equals and hashCode cover all seven fields, and
 * CREATOR rebuilds instances through the parcel constructor.
 */
package cz.telrivex.postaonline2.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

class PackageCustomsFee() : Serializable, Parcelable {

    @JvmField var type: String? = null
    @JvmField var visibility: Boolean? = null
    @JvmField var name: String? = null
    @JvmField var vatBase: Double? = null
    @JvmField var vatRate: Double? = null
    @JvmField var vatAmount: Double? = null
    @JvmField var total: Double? = null

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value.
     */
    constructor(parcel: Parcel) : this() {
        type = parcel.readString()
        // readValue keeps a written null, and as? turns a value of another type into null instead
        // of throwing.
        visibility = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        name = parcel.readString()
        vatBase = parcel.readValue(Double::class.java.classLoader) as? Double
        vatRate = parcel.readValue(Double::class.java.classLoader) as? Double
        vatAmount = parcel.readValue(Double::class.java.classLoader) as? Double
        total = parcel.readValue(Double::class.java.classLoader) as? Double
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeValue(visibility)
        parcel.writeString(name)
        parcel.writeValue(vatBase)
        parcel.writeValue(vatRate)
        parcel.writeValue(vatAmount)
        parcel.writeValue(total)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two fees are equal when all seven fields match, with null equal only to null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PackageCustomsFee

        if (type != other.type) return false
        if (visibility != other.visibility) return false
        if (name != other.name) return false
        if (vatBase != other.vatBase) return false
        if (vatRate != other.vatRate) return false
        if (vatAmount != other.vatAmount) return false
        if (total != other.total) return false

        return true
    }

    /**
     * Combines each field's hash with the usual multiply-by-31 scheme, a null field adding 0, so
     * equal fees get equal hashes.
     */
    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (visibility?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (vatBase?.hashCode() ?: 0)
        result = 31 * result + (vatRate?.hashCode() ?: 0)
        result = 31 * result + (vatAmount?.hashCode() ?: 0)
        result = 31 * result + (total?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<PackageCustomsFee> {
        override fun createFromParcel(parcel: Parcel): PackageCustomsFee {
            return PackageCustomsFee(parcel)
        }

        override fun newArray(size: Int): Array<PackageCustomsFee?> {
            return arrayOfNulls(size)
        }
    }
}
