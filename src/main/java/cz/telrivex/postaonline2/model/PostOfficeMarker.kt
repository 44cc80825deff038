/*
 * Turns a stored post office into an item for the Google Maps clustering library, supplying its
 * position, title and address snippet. Instances come from create, which builds the address text
 * and office type from a database entity. getIcon draws the marker bitmap for that type whenever
 * the map asks for it.
 */
package cz.telrivex.postaonline2.model

import android.content.Context

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng

import com.google.maps.android.clustering.ClusterItem
import cz.telrivex.postaonline2.database.entity.PostOfficeEntity
import cz.telrivex.postaonline2.maps.toBitmapDescriptor
import cz.telrivex.postaonline2.maps.PostOfficeMarkerBitmapProvider
import cz.telrivex.postaonline2.webservice.model.PostOfficeType

import java.io.Serializable

class PostOfficeMarker(
    private val title: String?,
    val postcode: String,
    private val address: String?,
    private val location: LatLng,
    private val officeType: PostOfficeType
) : ClusterItem, Serializable {

    override fun getPosition(): LatLng {
        return this.location
    }

    override fun getTitle(): String? {
        return this.title
    }

    override fun getSnippet(): String? {
        return this.address
    }

    override fun getZIndex(): Float? = null

    /**
     * Asks the bitmap provider for this office type's marker on each call and converts it for the
     * map.
     */
    fun getIcon(context: Context): BitmapDescriptor {
        return PostOfficeMarkerBitmapProvider.getPostOfficeMarker(
            context,
            officeType
        ).toBitmapDescriptor()
    }

    companion object {
        @JvmStatic
        fun create(postOfficeEntity: PostOfficeEntity): PostOfficeMarker {
            // Offices without a street are addressed by municipality and house number
            val addressString: String = if (postOfficeEntity.street.isNullOrBlank()) {
                "${postOfficeEntity.municipality} ${postOfficeEntity.houseNumber}," +
                        " ${postOfficeEntity.postcode}"
            } else {
                "${postOfficeEntity.street} ${postOfficeEntity.houseNumber}," +
                        " ${postOfficeEntity.postcode}"
            }
            // Postcode, latitude and longitude are force-unwrapped, so an entity missing any of
            // them throws NullPointerException here. With street "Hlavní", house number "5" and
            // postcode "11000", the snippet reads "Hlavní 5, 11000".
            return PostOfficeMarker(
                postOfficeEntity.name,
                postOfficeEntity.postcode!!,
                addressString,
                LatLng(postOfficeEntity.latitude!!, postOfficeEntity.longitude!!),
                PostOfficeType.fromInt(postOfficeEntity.officeType)
            )
        }
    }
}
