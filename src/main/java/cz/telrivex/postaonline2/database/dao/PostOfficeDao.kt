/*
 * Builds ORMLite queries over the post office table. A shared private builder turns a
 * PostOfficeFilter into a single WHERE clause that ANDs a text prefix search, a postcode list, the
 * ids of open offices taken from the hours DAO through the helper, feature flags and an OR of the
 * chosen office types. The public methods add either an approximate-distance order or a name order
 * to that builder, narrow it to marker columns, or run one-shot lookups by postcode and for the
 * nearest favourite or open office. The distance order is a raw SQL expression built from the
 * user's coordinates.
 */
package cz.telrivex.postaonline2.database.dao

import android.location.Location

import com.j256.ormlite.dao.BaseDaoImpl
import com.j256.ormlite.stmt.QueryBuilder
import com.j256.ormlite.stmt.Where
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.DatabaseTableConfig

import cz.telrivex.postaonline2.database.DatabaseHelper
import cz.telrivex.postaonline2.database.entity.PostOfficeEntity
import cz.telrivex.postaonline2.database.ormlite.and
import cz.telrivex.postaonline2.database.ormlite.eqTrue
import cz.telrivex.postaonline2.database.ormlite.or
import cz.telrivex.postaonline2.model.PostOfficeFilter
import cz.telrivex.postaonline2.utils.StringUtils
import cz.telrivex.postaonline2.webservice.model.ParcelServiceType
import cz.telrivex.postaonline2.webservice.model.PostOfficeType

/**
 * Data access interface for PostOfficeEntity.
 */

class PostOfficeDao : BaseDaoImpl<PostOfficeEntity, Int> {

    constructor(dataClass: Class<PostOfficeEntity>?) : super(dataClass)
    constructor(connectionSource: ConnectionSource?, dataClass: Class<PostOfficeEntity>?)
            : super(connectionSource, dataClass)

    constructor(connectionSource: ConnectionSource?, config: DatabaseTableConfig<PostOfficeEntity>?)
            : super(connectionSource, config)

    /**
     * Creates QueryBuilder which filters by user provided constraints.
     * @param filter Filter with user provided constraints.
     * @param requireLocation if true, returned entities must have attributes latitude and longitude set.
     * @return QueryBuilder
     */
    private fun getFilteredListBuilderInner(helper : DatabaseHelper, filter: PostOfficeFilter, requireLocation: Boolean):
            QueryBuilder<PostOfficeEntity, Int> {
        // All clauses are built from this one Where object, so the final and() call attaches them
        // to this queryBuilder.
        val queryBuilder = queryBuilder()
        val where = queryBuilder.where()
        val listExpressions = ArrayList<Where<PostOfficeEntity, Int>>()

        val textFilter = filter.textFilter
        if (textFilter != null && textFilter.isNotBlank()) {
            // The text is upper-cased and normalized, and % is appended for a prefix match. For
            // example, "brno" becomes the normalized "BRNO" followed by %, and a row matches if
            // the postcode or any of the three *_search columns starts with it.
            val preprocessFilter = textFilter.uppercase()
            val likeFilter = "${StringUtils.normalize(preprocessFilter)}%"
            listExpressions.add(where.or(
                    where.like("postcode", likeFilter),
                    where.like("municipality_search", likeFilter),
                    where.like("district_search", likeFilter),
                    where.like("name_search", likeFilter)
            ))
        }


        // The postcode restriction applies only when a list is present. A null list adds no
        // restriction.
        filter.postCodeList?.let {
            listExpressions.add(where.`in`("postcode", it))
        }

        if (filter.isOpen) {
            // The open-now check is not done in this query. The ids of open offices come from the
            // hours DAO, and _id is restricted to them.
            val postOfficesOpen = helper.getPostOfficeHoursDao().getOpenOffices()
            listExpressions.add(where.`in`("_id", postOfficesOpen))
        }

        //Add sql expressions, so post offices without GPS coordinates wont be displayed in map.
        if (requireLocation) {
            listExpressions.add(where.and(where.isNotNull("latitude"), where.isNotNull("longitude")))
        }

        // Each feature flag that is set adds a "column is true" clause. The clauses are later
        // ANDed, so an office must have every selected feature.
        if (filter.isAtm) {
            listExpressions.add(where.eqTrue("is_atm"))
        }

        if (filter.isParking) {
            listExpressions.add(where.eqTrue("is_parking"))
        }

        if (filter.isCallingSystem) {
            listExpressions.add(where.eqTrue("is_calling_system"))
        }

        if (filter.isMall) {
            listExpressions.add(where.eqTrue("is_mall"))
        }

        if (filter.isWheelchairAccess) {
            listExpressions.add(where.eqTrue("is_wheelchair_access"))
        }

        if (filter.isCard) {
            listExpressions.add(where.eqTrue("is_card"))
        }

        // Some flags map to differently named columns: package-to-post to dtpo_is_storing,
        // favourite to is_favorite and parcel retail to parcel_retail.
        if (filter.isPackageToPost) {
            listExpressions.add(where.eqTrue("dtpo_is_storing"))
        }

        if (filter.isNewspaper) {
            listExpressions.add(where.eqTrue("is_newspaper"))
        }

        if (filter.isCzechPoint) {
            listExpressions.add(where.eqTrue("is_czech_point"))
        }

        if (filter.isWesternUnion) {
            listExpressions.add(where.eqTrue("is_western_union"))
        }

        if (filter.isCopyService) {
            listExpressions.add(where.eqTrue("is_copy_service"))
        }

        if (filter.isBettingOnline) {
            listExpressions.add(where.eqTrue("is_betting_online"))
        }

        if (filter.isHighwayStamps) {
            listExpressions.add(where.eqTrue("is_highway_stamps"))
        }

        if (filter.isCallServiceOnline) {
            listExpressions.add(where.eqTrue("is_call_service_online"))
        }

        if (filter.isFavourite) {
            listExpressions.add(where.eqTrue("is_favorite"))
        }

        if (filter.isParcelRetail) {
            listExpressions.add(where.eqTrue("parcel_retail"))
        }

        // The office-type clauses are collected separately and ORed together, so an office matches
        // if it is of any ticked type.
        val listTypesOr = ArrayList<Where<PostOfficeEntity, Int>>()
        // The else-if skips the parcel-service post office clause when plain post offices are
        // selected. Those rows are a subset of office_type POST_OFFICE, so they are already
        // included.
        if (filter.isOfficeTypePostOffice) {
            listTypesOr.add(where.eq("office_type", PostOfficeType.POST_OFFICE.toInt()))
        } else if (filter.isOfficeTypeParcelServicePostOffice) {
            listTypesOr.add(where.and(
                    where.eq("office_type", PostOfficeType.POST_OFFICE.toInt()),
                    where.eq("parcel_service", ParcelServiceType.POST_OFFICE.toInt())))
        }
        if (filter.isOfficeTypePartner) {
            listTypesOr.add(where.eq("office_type", PostOfficeType.PARTNER.toInt()))
        }
        if (filter.isOfficeTypeDistributionPoint) {
            listTypesOr.add(where.eq("office_type", PostOfficeType.DISTRIBUTION_POINT.toInt()))
        }
        if (filter.isOfficeTypeSmallPost) {
            listTypesOr.add(where.eq("office_type", PostOfficeType.SMALL_POST.toInt()))
        }
        if (filter.isOfficeTypeDepot) {
            listTypesOr.add(where.eq("office_type", PostOfficeType.DEPOT.toInt()))
        }
        if (filter.isOfficeTypeTechnical) {
            listTypesOr.add(where.eq("office_type", PostOfficeType.TECHNICAL.toInt()))
        }
        if (filter.isOfficeTypeParcelServiceExternal) {
            listTypesOr.add(where.eq("office_type", PostOfficeType.EXTERNAL_PARCEL_SERVICE.toInt()))
        }
        // Parcel boxes must match both the office type and the parcel_service value BOX.
        if (filter.isOfficeTypeParcelServiceBox) {
            listTypesOr.add(where.and(
                    where.eq("office_type", PostOfficeType.PARCEL_SERVICE_BOX.toInt()),
                    where.eq("parcel_service", ParcelServiceType.BOX.toInt())))
        }
        // One type clause is added as it is, and several are wrapped in OR. For example, partner
        // plus depot gives (office_type = PARTNER OR office_type = DEPOT), ANDed with the other
        // clauses.
        if (listTypesOr.size == 1) {
            listExpressions.add(listTypesOr[0])
        } else if (listTypesOr.size > 1) {
            listExpressions.add(where.or(listTypesOr))
        } else {
            // When no office type is ticked, the result is limited to a row whose id is -1.
            listExpressions.add(where.idEq(-1))
        }

        // Every collected clause is joined with AND into the builder's WHERE.
        if (listExpressions.size > 0) {
            where.and(listExpressions)
        } else {
            where.idEq(-1)
        }

        // The builder is returned unordered and not executed, so callers can add an order or
        // choose columns.
        return queryBuilder
    }

    /**
     * Return QueryBuilder which fetches all Post Offices.
     * @return QueryBuilder with all Post Offices.
     */
    fun getAllBuilder(): QueryBuilder<PostOfficeEntity, Int> {
        // A builder with no WHERE clause and no order.
        return queryBuilder()
    }

    /**
     * Return QueryBuilder with user provided filter.
     * @param filter Filter with user provided constraints.
     * @param location User location
     * @return QueryBuilder
     */
    fun getFilteredListBuilder(helper: DatabaseHelper, filter: PostOfficeFilter, location: Location?): QueryBuilder<PostOfficeEntity, Int> {
        // Passing false keeps offices without coordinates in the list.
        val queryBuilder = getFilteredListBuilderInner(helper, filter, false)

        //Order by distance from user location
        if (location != null) {
            //(latA-latB)^2 + (lonA-lonB)^2 * cos(latA)^2
            //Comparable to distance between A and B. Nearest point has lowest result.

            val cosLatALat = Math.cos(Math.toRadians(location.latitude)) * Math.cos(Math.toRadians(location.latitude))

            // The operator is chosen so that the expression always computes column minus user
            // value, using the absolute value. Writing a negative number directly would give
            // "latitude--34.0", and "--" starts an SQL line comment. For example, latitude -34
            // gives "latitude+34.0".
            val operatorLat = if (Math.signum(location.latitude) >= 0) "-" else "+"
            val operatorLon = if (Math.signum(location.longitude) >= 0) "-" else "+"

            // Example: at latitude 50 and longitude 15 this gives
            // ((latitude-50.0)*(latitude-50.0)) + ((longitude-15.0)*(longitude-15.0)*0.413...)
            // ASC. cos²(50°) ≈ 0.413 shrinks longitude differences to match degree lengths. No
            // square root is taken because only the order matters.
            val orderBy = String.format(
                    "((%1\$s%2\$s%3\$s)*(%1\$s%2\$s%3\$s)) + ((%4\$s%5\$s%6\$s)*(%4\$s%5\$s%6\$s)*%7\$s) ASC",
                    "latitude",
                    operatorLat,
                    Math.abs(location.latitude).toString(),
                    "longitude",
                    operatorLon,
                    Math.abs(location.longitude).toString(),
                    cosLatALat.toString())

            // The numbers come from Double.toString, which always uses a dot decimal separator, so
            // the raw SQL does not depend on locale.
            queryBuilder.orderByRaw(orderBy)
        } else {
            // With no location the list is sorted alphabetically by name.
            queryBuilder.orderBy("name", true)
        }

        return queryBuilder
    }

    /**
     * Return QueryBuilder, which filters offices for map markers.
     * @param filter
     * @return QueryBuilder
     */
    fun getFilteredMarkerListBuilder(helper : DatabaseHelper,filter: PostOfficeFilter): QueryBuilder<PostOfficeEntity, Int> {
        // Passing true drops offices without coordinates, since markers need them. Only the listed
        // columns are loaded, and the other fields of the returned entities stay at their
        // defaults.
        val queryBuilder = getFilteredListBuilderInner(helper,filter, true)

        queryBuilder.selectColumns("name",
                "postcode",
                "latitude",
                "longitude",
                "street",
                "municipality",
                "house_number",
                "office_type")

        return queryBuilder
    }

    /**
     * Return PostOfficeEntity matching postcode.
     * @param postcode Post office postcode.
     * @return PostOfficeEntity
     */
    fun findPostOfficeByPostcode(postcode: String?): PostOfficeEntity? {
        val queryBuilder = queryBuilder()
        queryBuilder.where().eq("postcode", postcode)
        // Returns the first row with that postcode, or null when there is none.
        return queryBuilder.queryForFirst()
    }

    /**
     * Returns closest PostOfficeEntity from list of favourites.
     * @param location
     * @return PostOfficeEntity
     */
    fun findPostOfficeClosestFavourite(location: Location): PostOfficeEntity? {
        val queryBuilder = queryBuilder()
        // Only favourites with coordinates are searched; null is returned when there are none.
        queryBuilder.where().eq("is_favorite", true)
                .and().isNotNull("latitude")
                .and().isNotNull("longitude")

        //Order by distance from user location
        //(latA-latB)^2 + (lonA-lonB)^2 * cos(latA)^2
        //Comparable to distance between A and B. Nearest point has lowest result.
        val cosLatALat = Math.cos(Math.toRadians(location.latitude)) * Math.cos(Math.toRadians(location.latitude))

        // Uses the same sign handling and distance expression as getFilteredListBuilder, so the
        // first row is the nearest favourite.
        val operatorLat = if (Math.signum(location.latitude) >= 0) "-" else "+"
        val operatorLon = if (Math.signum(location.longitude) >= 0) "-" else "+"

        val orderBy = String.format(
                "((%1\$s%2\$s%3\$s)*(%1\$s%2\$s%3\$s)) + ((%4\$s%5\$s%6\$s)*(%4\$s%5\$s%6\$s)*%7\$s) ASC",
                "latitude",
                operatorLat,
                Math.abs(location.latitude).toString(),
                "longitude",
                operatorLon,
                Math.abs(location.longitude).toString(),
                cosLatALat.toString())

        queryBuilder.orderByRaw(orderBy)

        return queryBuilder.queryForFirst()
    }

    /**
     * Returns closest opened PostOfficeEntity.
     * @param location
     * @return PostOfficeEntity
     */
    fun findPostOfficeClosestOpenedAny(helper: DatabaseHelper, location: Location): PostOfficeEntity? {
        // The filter only has isOpen switched on here. Its other constraints are whatever
        // PostOfficeFilter(false) sets, and they go through the same builder as user filters.
        val filter = PostOfficeFilter(false)
        filter.isOpen = true
        // This builder requires coordinates; the order added below sorts by distance.
        val queryBuilder = getFilteredListBuilderInner(helper, filter, true)

        //Order by distance from user location
        //(latA-latB)^2 + (lonA-lonB)^2 * cos(latA)^2
        //Comparable to distance between A and B. Nearest point has lowest result.
        val cosLatALat = Math.cos(Math.toRadians(location.latitude)) * Math.cos(Math.toRadians(location.latitude))

        val operatorLat = if (Math.signum(location.latitude) >= 0) "-" else "+"
        val operatorLon = if (Math.signum(location.longitude) >= 0) "-" else "+"

        val orderBy = String.format(
                "((%1\$s%2\$s%3\$s)*(%1\$s%2\$s%3\$s)) + ((%4\$s%5\$s%6\$s)*(%4\$s%5\$s%6\$s)*%7\$s) ASC",
                "latitude",
                operatorLat,
                Math.abs(location.latitude).toString(),
                "longitude",
                operatorLon,
                Math.abs(location.longitude).toString(),
                cosLatALat.toString())

        // The distance order is added after the filter, and queryForFirst then takes the nearest
        // open office, or null when none matches.
        queryBuilder.orderByRaw(orderBy)

        // Rows without coordinates are excluded, so no null distance sorts first.
        return queryBuilder.queryForFirst()
    }
}
