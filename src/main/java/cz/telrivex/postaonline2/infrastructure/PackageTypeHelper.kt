/*
 * Maps shipment type codes and numeric icon codes to Android drawable and string resources,
 * resolving text through the supplied Context. The object keeps no state, and @JvmStatic lets Java
 * callers use its functions without going through the object instance. Any null or unrecognised
 * input gets a generic package icon or a default label, except the multiline lookup, which returns
 * null.
 */
package cz.telrivex.postaonline2.infrastructure

import android.content.Context
import cz.telrivex.postaonline2.R
import kotlin.jvm.JvmStatic

object PackageTypeHelper {

    // region package icon types:
    const val PACKAGE_ICON_PACKAGE = 0
    /**
     * Icon codes are plain Ints that only getIconTypeResource interprets, so a new constant has no
     * effect until a branch there uses it.
     */
    const val PACKAGE_ICON_GLOBE = 1
    const val PACKAGE_ICON_RECOMMENDED = 2
    const val PACKAGE_ICON_ENVELOPE = 3
    const val PACKAGE_ICON_FAST_CAR = 4
    const val PACKAGE_ICON_GLOBE_CAR = 5
    const val PACKAGE_ICON_TO_HAND = 6
    const val PACKAGE_ICON_POST_OFFICE = 7
    /**
     * Value 8 has no branch in getIconTypeResource, so it falls through to the generic package
     * icon.
     */
    const val PACKAGE_ICON_FAST_CAR_2 = 8
    const val PACKAGE_ICON_TRUMPET = 9
    const val PACKAGE_ICON_PICKUP = 10
    // endregion

    // region package types:
    const val PACKAGE_TYPE_TO_HAND = "DR"
    /**
     * Both codes also appear in convertToString's lists: "DR" gives the to-hand label and "NP"
     * gives the post-office label.
     */
    const val PACKAGE_TYPE_POST_OFFICE = "NP"
    // endregion

    @JvmStatic
    fun getPickupPackageTypeResource(packageType: String?): Int {
        // A null type or any code other than "DR" and "NP" gets the generic package icon.
        return when (packageType) {
            PACKAGE_TYPE_TO_HAND -> R.drawable.icon_type_delivery
            PACKAGE_TYPE_POST_OFFICE -> R.drawable.icon_type_placement
            else -> R.drawable.icon_type_package
        }
    }

    @JvmStatic
    fun getPickupPackageTypeMultilineString(context: Context, packageType: String?): String? {
        // Only the two pickup codes produce text, and every other value, including null, returns
        // null, which callers must handle.
        return when (packageType) {
            PACKAGE_TYPE_TO_HAND -> context.getString(R.string.pickup_package_type_lined_to_hand)
            PACKAGE_TYPE_POST_OFFICE -> context.getString(R.string.pickup_package_type_lined_post_office)
            else -> null
        }
    }

    @JvmStatic
    fun convertToString(context: Context, packageType: String?): String {
        // Matching is exact and case-sensitive, so "DR" and "DE" both give the to-hand label,
        // while "dr" and null fall to the default label. Every code appears in only one branch, so
        // the order of the branches does not change the result.
        val stringId = when (packageType) {
            "B", "V", "BB", "BD", "BX", "CV", "VD", "VV", "VX", "VZ" -> R.string.package_type_package_valuable
            "BA", "RI", "RJ", "RM", "RR", "RT" -> R.string.package_type_recommended
            "BE" -> R.string.package_type_package_express
            "BN" -> R.string.package_type_package_oversize
            "BP" -> R.string.package_type_complete_parcel
            "BZ" -> R.string.package_type_parcel_from_abroad
            "CA", "CB", "CC", "CD", "CF", "CG", "CI", "CJ", "CK", "CL", "CM", "CN", "CO", "CP", "CQ", "CR", "CT", "CW", "CX", "CY", "CZ" -> R.string.package_type_international_parcel
            "CE" -> R.string.package_type_package_business
            "CS" -> R.string.package_type_package_abroad
            "CU" -> R.string.package_type_package_business_abroad
            "DE", "DR", "DV" -> R.string.package_type_to_hand
            "EA", "EB", "EC", "ED", "EE", "EF", "EG", "EH", "EI", "EJ", "EK", "EL", "EM", "EN", "EO", "EP", "EQ", "ER", "ES", "ET", "EU", "EV", "EW", "EX", "EY", "EZ", "FB", "GD" -> R.string.package_type_ems_foreign
            "AA", "AB", "AC", "AD", "AE", "AF", "AG", "AH", "AI", "AJ", "AK", "AL", "AM", "AN", "AO", "AP", "AQ", "AR", "AS", "AT", "AU", "AV", "AW", "AX", "AY", "AZ", "LA", "LB", "LC", "LD", "LE", "LF", "LG", "LH", "LI", "LJ", "LK", "LL", "LM", "LN", "LO", "LP", "LQ", "LR", "LS", "LT", "LU", "LV", "LW", "LX", "LY", "LZ", "OC", "UA", "UB", "UC", "UD", "UE", "UF", "UG", "UH", "UI", "UJ", "UK", "UL", "UM", "UN", "UO", "UP", "UQ", "UR", "US", "UT", "UU", "UV", "UW", "UX", "UY", "UZ" -> R.string.package_type_international_letter
            "RA", "RB", "RC", "RD", "RE", "RF", "RG", "RH", "RK", "RL", "RN", "RO", "RP", "RQ", "RS", "RU", "RV", "RW", "RX", "RY", "RZ" -> R.string.package_type_international_registered_mail
            "ND" -> R.string.package_type_balikovna_home_delivery
            "NB", "NR" -> R.string.package_type_balikovna
            "NA", "NP", "NV" -> R.string.package_type_post_office
            "VL" -> R.string.package_type_valuable_writing
            else -> R.string.package_type_default
        }
        // The text is resolved through the Context's resources, so it follows that Context's
        // locale configuration.
        return context.getString(stringId)
    }

    @JvmStatic
    fun getIconTypeResource(iconType: Int): Int {
        // Several codes share a drawable, so 1 and 5 both give the globe icon, 0 and any unlisted
        // value such as 8 give the package icon, and 6 and 7 reuse the drawables of the pickup
        // type lookup.
        return when (iconType) {
            PACKAGE_ICON_PACKAGE -> {
                R.drawable.icon_type_package
            }

            PACKAGE_ICON_ENVELOPE -> {
                R.drawable.icon_type_message
            }

            PACKAGE_ICON_FAST_CAR -> {
                R.drawable.icon_type_transfers
            }

            PACKAGE_ICON_GLOBE, PACKAGE_ICON_GLOBE_CAR -> {
                R.drawable.icon_type_globe
            }

            PACKAGE_ICON_TO_HAND -> {
                R.drawable.icon_type_delivery
            }

            PACKAGE_ICON_POST_OFFICE -> {
                R.drawable.icon_type_placement
            }

            PACKAGE_ICON_TRUMPET -> {
                R.drawable.icon_type_trumpet
            }

            PACKAGE_ICON_RECOMMENDED -> {
                R.drawable.icon_type_leave
            }

            PACKAGE_ICON_PICKUP -> {
                R.drawable.icon_type_shipment
            }

            else -> R.drawable.icon_type_package
        }
    }
}
