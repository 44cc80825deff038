/*
 * Lists post office kinds, each tagged with an integer code through IntEnumValue, and converts
 * between kind and code via EnumJsonAdapterHelper. Unknown codes are logged and fall back to
 * POST_OFFICE, while toInt throws when no code is found.
 */
package cz.telrivex.postaonline2.webservice.model

import cz.telrivex.postaonline2.moshi.adapters.EnumJsonAdapterHelper
import cz.telrivex.postaonline2.moshi.adapters.IntEnumValue
import timber.log.Timber

enum class PostOfficeType {
    @IntEnumValue(0)
    POST_OFFICE,

    @IntEnumValue(1)
    PARTNER,

    @IntEnumValue(2)
    DISTRIBUTION_POINT,

    @IntEnumValue(3)
    SMALL_POST,

    @IntEnumValue(4)
    DEPOT,

    @IntEnumValue(5)
    TECHNICAL,

    @IntEnumValue(6)
    EXTERNAL_PARCEL_SERVICE,

    /**
     * No constant carries code 7.
     */
    @IntEnumValue(8)
    PARCEL_SERVICE_BOX;

    fun toInt(): Int {
        return EnumJsonAdapterHelper.enumToInt(PostOfficeType::class.java, this) ?:
                error("Mapping is unavailable for value $this")
    }

    companion object {
        @JvmStatic
        fun fromInt(value: Int) = EnumJsonAdapterHelper.intToEnum(PostOfficeType::class.java, value) ?: run {
            Timber.w("Unknown office type $value")
            POST_OFFICE
        }
    }
}
