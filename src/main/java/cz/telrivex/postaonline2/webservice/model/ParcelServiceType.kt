/*
 * Maps each parcel service kind to the integer code used for it in JSON, looking the codes up
 * through the enum helper's annotations.
 */
package cz.telrivex.postaonline2.webservice.model

import cz.telrivex.postaonline2.moshi.adapters.EnumJsonAdapterHelper
import cz.telrivex.postaonline2.moshi.adapters.IntEnumValue

enum class ParcelServiceType {
    @IntEnumValue(0) NONE,
    @IntEnumValue(1) POST_OFFICE,
    @IntEnumValue(2) EXTERNAL,
    @IntEnumValue(3) BOX;
    fun toInt(): Int = EnumJsonAdapterHelper.enumToInt(ParcelServiceType::class.java, this)
        ?: throw IllegalStateException("Mapping is unavailable for value $this")
    companion object {
        // When the helper returns null for a value, the result falls back to NONE, whereas toInt
        // throws when no mapping exists.
        @JvmStatic fun fromInt(value: Int): ParcelServiceType =
            EnumJsonAdapterHelper.intToEnum(ParcelServiceType::class.java, value) ?: NONE
    }
}
