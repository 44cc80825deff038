/*
 * Maps each PostOfficeType value to a label fill color, a label text color, a marker or detail
 * icon and a localized title. Every mapping is an exhaustive when, so a new enum value fails
 * compilation until each function covers it. Colors are resolved through getColorCompat on the
 * passed Context. Icons are drawable resource ids that need no Context, and titles come from
 * string resources.
 */
package cz.telrivex.postaonline2.infrastructure

import android.content.Context
import androidx.annotation.DrawableRes
import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.utils.getColorCompat
import cz.telrivex.postaonline2.webservice.model.PostOfficeType
import kotlin.jvm.JvmStatic

/**
 * Helper for translations of Post Office types.
 */
object PostOfficeTypeHelper {

    @JvmStatic
    fun getBackgroundColor(context: Context, officeType: PostOfficeType): Int {
        // Both parcel service types share one fill color, so the label background alone does not
        // tell them apart; getTitle and the marker icon do.
        val id = when (officeType) {
            PostOfficeType.POST_OFFICE -> R.color.post_office_type_label_post_office_fill_color
            PostOfficeType.PARTNER -> R.color.post_office_type_label_partner_fill_color
            PostOfficeType.DISTRIBUTION_POINT -> R.color.post_office_type_label_distribution_point_fill_color
            PostOfficeType.SMALL_POST -> R.color.post_office_type_label_small_post_fill_color
            PostOfficeType.DEPOT -> R.color.post_office_type_label_depot_fill_color
            PostOfficeType.TECHNICAL -> R.color.post_office_type_label_technical_fill_color
            PostOfficeType.EXTERNAL_PARCEL_SERVICE -> R.color.post_office_type_label_parcel_service_fill_color
            PostOfficeType.PARCEL_SERVICE_BOX -> R.color.post_office_type_label_parcel_service_fill_color
        }
        return context.getColorCompat(id)
    }

    @JvmStatic
    fun getTextColor(context: Context, officeType: PostOfficeType): Int {
        // Post office, partner and depot use the light text color, and the other five types use
        // the dark one.
        val id = when (officeType) {
            PostOfficeType.POST_OFFICE,
            PostOfficeType.PARTNER,
            PostOfficeType.DEPOT -> R.color.post_office_type_label_light_text_color
            PostOfficeType.DISTRIBUTION_POINT,
            PostOfficeType.SMALL_POST,
            PostOfficeType.TECHNICAL,
            PostOfficeType.EXTERNAL_PARCEL_SERVICE,
            PostOfficeType.PARCEL_SERVICE_BOX -> R.color.post_office_type_label_dark_text_color
        }
        return context.getColorCompat(id)
    }

    /**
     * Detail screens reuse the map marker drawable, so changing a marker icon also changes the
     * detail icon.
     */
    @JvmStatic
    @DrawableRes
    fun getDetailIconResource(officeType: PostOfficeType): Int = getMapMarkerIconResource(officeType)

    @JvmStatic
    @DrawableRes
    fun getMapMarkerIconResource(officeType: PostOfficeType): Int = when (officeType) {
        // Post office and partner share the blue marker, and distribution point and small post
        // share the yellow one, while each parcel service type has its own drawable.
        PostOfficeType.POST_OFFICE,
        PostOfficeType.PARTNER -> R.drawable.ic_marker_post_office_blue
        PostOfficeType.DEPOT -> R.drawable.ic_marker_post_office_brown
        PostOfficeType.DISTRIBUTION_POINT,
        PostOfficeType.SMALL_POST -> R.drawable.ic_marker_post_office_yellow
        PostOfficeType.TECHNICAL -> R.drawable.ic_marker_post_office_gray
        PostOfficeType.EXTERNAL_PARCEL_SERVICE -> R.drawable.ic_marker_external_parcel_service
        PostOfficeType.PARCEL_SERVICE_BOX -> R.drawable.ic_marker_external_parcel_service_box
    }

    @JvmStatic
    fun getTitle(context: Context, officeType: PostOfficeType): String = when (officeType) {
        // Every type has its own string resource, so the title is where the two parcel service
        // types are told apart in text.
        PostOfficeType.POST_OFFICE -> context.getString(R.string.post_office_type_office)
        PostOfficeType.PARTNER -> context.getString(R.string.post_office_type_partner)
        PostOfficeType.DISTRIBUTION_POINT -> context.getString(R.string.post_office_type_distribution)
        PostOfficeType.SMALL_POST -> context.getString(R.string.post_office_type_small_office)
        PostOfficeType.DEPOT -> context.getString(R.string.post_office_type_depot)
        PostOfficeType.TECHNICAL -> context.getString(R.string.post_office_type_technical)
        PostOfficeType.EXTERNAL_PARCEL_SERVICE -> context.getString(R.string.post_office_type_parcel_service)
        PostOfficeType.PARCEL_SERVICE_BOX -> context.getString(R.string.post_office_type_parcel_service_box)
    }
}
