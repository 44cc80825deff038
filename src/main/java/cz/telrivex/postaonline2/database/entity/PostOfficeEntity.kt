/*
 * Stores one post office as an ORMLite row and keeps it in step with the web service's
 * PostOfficeModel. updateWithPostOffice copies the model into the columns and writes the opening
 * hours and notifications through their DAOs from DatabaseHelper. convertToPostOffice turns a
 * loaded row into the app's PostOffice, picking Czech or English texts by language. getOpenMinutes
 * reads the eagerly loaded hours for today and checks the current clock time against up to three
 * intervals. Several columns are local only: id, isFavorite, localStars and
 * pfPostFaxNumberForDelivery are never written from the model, so a refresh keeps them.
 */
package cz.telrivex.postaonline2.database.entity

import android.location.Location

import com.j256.ormlite.dao.ForeignCollection
import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.field.ForeignCollectionField
import com.j256.ormlite.table.DatabaseTable

import cz.telrivex.postaonline2.database.DatabaseHelper
import cz.telrivex.postaonline2.database.dao.PostOfficeDao
import cz.telrivex.postaonline2.database.dao.PostOfficeHoursDao
import cz.telrivex.postaonline2.database.dao.PostOfficeNotificationDao
import cz.telrivex.postaonline2.model.PostOffice
import cz.telrivex.postaonline2.model.PostOfficeHours
import cz.telrivex.postaonline2.utils.StringUtils
import cz.telrivex.postaonline2.utils.TimeUtils
import cz.telrivex.postaonline2.webservice.model.LocalizedCommentModelExt.getComment
import cz.telrivex.postaonline2.webservice.model.NotificationModel
import cz.telrivex.postaonline2.webservice.model.ParcelServiceType
import cz.telrivex.postaonline2.webservice.model.PostOfficeHoursDayOfWeekHelper
import cz.telrivex.postaonline2.webservice.model.PostOfficeHoursModel
import cz.telrivex.postaonline2.webservice.model.PostOfficeImageModel
import cz.telrivex.postaonline2.webservice.model.PostOfficeModel
import cz.telrivex.postaonline2.webservice.model.PostOfficeType
import cz.telrivex.postaonline2.webservice.model.toPostOfficeNotification

import java.sql.SQLException
import java.util.Calendar
import java.util.Date

/**
 * Table row read and written through PostOfficeDao. It is the parent of hours and notification
 * rows, which point back to it through their postOffice field. hoursList must be set before
 * convertToPostOffice or getOpenMinutes run. A row loaded by the DAO gets it from the eager
 * foreign collection, and updateWithPostOffice sets it on a fresh object.
 */
@DatabaseTable(tableName = PostOfficeEntity.TABLE_NAME, daoClass = PostOfficeDao::class)
class PostOfficeEntity {

        /**
         * Column names, shared with the DAOs' queries. Renaming a constant renames the column, so
         * existing databases would need a schema change to match. FIELD_HOURS_LIST is also passed
         * to getEmptyForeignCollection, so it must stay the name of the hoursList field's
         * collection.
         */
        companion object {
                const val TABLE_NAME = "post_office"
                const val FIELD_ID = "_id"
                const val FIELD_POSTCODE = "postcode"
                const val FIELD_OFFICE_TYPE = "office_type"
                const val FIELD_STARS = "stars"
                const val FIELD_LOCAL_STARS = "local_stars"
                const val FIELD_NAME = "name"
                const val FIELD_MUNICIPALITY = "municipality"
                const val FIELD_DISTRICT = "district"
                const val FIELD_STREET = "street"
                const val FIELD_HOUSE_NUMBER = "house_number"
                const val FIELD_ORIENTATION_NUMBER = "orientation_number"
                const val FIELD_COUNTY = "county"
                const val FIELD_REGION = "region"
                const val FIELD_SPECIFICATION_PLACE_CS = "specification_place_cs"
                const val FIELD_SPECIFICATION_PLACE_EN = "specification_place_en"
                const val FIELD_EMAIL = "email"
                const val FIELD_PHONE = "phone"
                const val FIELD_FAX = "fax"
                const val FIELD_LATITUDE = "latitude"
                const val FIELD_LONGITUDE = "longitude"
                const val FIELD_WEB_COMMENT_CS = "web_comment_cs"
                const val FIELD_WEB_COMMENT_EN = "web_comment_en"
                const val FIELD_WEB_COMMENT_CZECH_POINT_CS = "web_comment_czech_point_cs"
                const val FIELD_WEB_COMMENT_CZECH_POINT_EN = "web_comment_czech_point_en"
                const val FIELD_WEB_COMMENT_WUNION_CS = "web_comment_wunion_cs"
                const val FIELD_WEB_COMMENT_WUNION_EN = "web_comment_wunion_en"
                const val FIELD_IS_PUBLIC_ACCESS = "is_public_access"
                const val FIELD_CLOSING_DATE = "closing_date"
                const val FIELD_REOPENING_DATE = "reopening_date"
                const val FIELD_IS_PARKING = "is_parking"
                const val FIELD_IS_CARD = "is_card"
                const val FIELD_IS_EXTRA_HOURS = "is_extra_hours"
                const val FIELD_IS_ATM = "is_atm"
                const val FIELD_IS_CZECH_POINT = "is_czech_point"
                const val FIELD_IS_NEWSPAPER = "is_newspaper"
                const val FIELD_IS_HIGHWAY_STAMPS = "is_highway_stamps"
                const val FIELD_IS_COPY_SERVICE = "is_copy_service"
                const val FIELD_IS_BETTING_ONLINE = "is_betting_online"
                const val FIELD_IS_EXCHANGE = "is_exchange"
                const val FIELD_IS_WESTERN_UNION = "is_western_union"
                const val FIELD_IS_WHEELCHAIR_ACCESS = "is_wheelchair_access"
                const val FIELD_IS_INDUCTION_LOOP = "is_induction_loop"
                const val FIELD_IS_RING_BELL = "is_ring_bell"
                const val FIELD_IS_CALLING_SYSTEM = "is_calling_system"
                const val FIELD_IS_MALL = "is_mall"
                const val FIELD_PARCEL_SERVICE = "parcel_service"
                const val FIELD_IS_CALL_SERVICE_ONLINE = "is_call_service_online"
                const val FIELD_PARCEL_RETAIL = "parcel_retail"
                const val FIELD_PF_DELIVERY_FAX = "pf_delivery_fax"
                const val FIELD_IS_RECEIVING_PARCELS = "is_receiving_parcels"
                const val FIELD_IS_RECEIVING_POST_ENTRIES = "is_receiving_post_entries"
                const val FIELD_IS_RECEIVING_PAYMENT_BILLS = "is_receiving_payment_bills"
                const val FIELD_DTH_IS_RECEIVE = "dth_is_receive"
                const val FIELD_DTPO_IS_STORING = "dtpo_is_storing"
                const val FIELD_NAME_SEARCH = "name_search"
                const val FIELD_COUNTY_SEARCH = "county_search"
                const val FIELD_DISTRICT_SEARCH = "district_search"
                const val FIELD_MUNICIPALITY_SEARCH = "municipality_search"
                const val FIELD_STREET_SEARCH = "street_search"
                const val FIELD_STREET_FULL_SEARCH = "street_full_search"
                const val FIELD_HOURS_LIST = "hours_list"
                const val FIELD_NOTIFICATION_LIST = "notification_list"
                const val FIELD_IS_FAVORITE = "is_favorite"
                const val FIELD_THUMBNAIL_URL = "thumbnail_url"
        }

        /**
         * Generated by the database when the row is created. Hours and notification rows store
         * this value as their foreign key.
         */
        @DatabaseField(columnName = FIELD_ID, generatedId = true)
        var id: Int = 0

        /**
         * Holds the integer form of the model's office type and is read back through
         * PostOfficeType.fromInt. Both sides must use the same numbering.
         */
        @DatabaseField(columnName = FIELD_OFFICE_TYPE)
        var officeType: Int = 0

        /**
         * Indexed, because post office lookups and notification lookups go by postcode.
         */
        @DatabaseField(columnName = FIELD_POSTCODE, index = true)
        var postcode: String? = null

        @DatabaseField(columnName = FIELD_NAME)
        var name: String? = null

        @DatabaseField(columnName = FIELD_MUNICIPALITY)
        var municipality: String? = null

        @DatabaseField(columnName = FIELD_DISTRICT)
        var district: String? = null

        @DatabaseField(columnName = FIELD_STREET)
        var street: String? = null

        @DatabaseField(columnName = FIELD_HOUSE_NUMBER)
        var houseNumber: String? = null

        @DatabaseField(columnName = FIELD_ORIENTATION_NUMBER)
        var orientationNumber: String? = null

        @DatabaseField(columnName = FIELD_COUNTY)
        var county: String? = null

        @DatabaseField(columnName = FIELD_REGION)
        var region: String? = null

        /**
         * Each localized text has a Czech and an English column, filled from the model's
         * getComment("cs") and getComment("en"). convertToPostOffice returns only one of the two.
         */
        @DatabaseField(columnName = FIELD_SPECIFICATION_PLACE_CS)
        var specificationPlaceCs: String? = null

        @DatabaseField(columnName = FIELD_SPECIFICATION_PLACE_EN)
        var specificationPlaceEn: String? = null

        @DatabaseField(columnName = FIELD_PHONE)
        var phone: String? = null

        @DatabaseField(columnName = FIELD_FAX)
        var fax: String? = null

        @DatabaseField(columnName = FIELD_EMAIL)
        var email: String? = null

        /**
         * Nullable, but getDistance asserts both coordinates are non-null. A row stored without
         * coordinates would throw there.
         */
        @DatabaseField(columnName = FIELD_LATITUDE)
        var latitude: Double? = null

        @DatabaseField(columnName = FIELD_LONGITUDE)
        var longitude: Double? = null

        @DatabaseField(columnName = FIELD_WEB_COMMENT_CS)
        var webCommentCs: String? = null

        @DatabaseField(columnName = FIELD_WEB_COMMENT_EN)
        var webCommentEn: String? = null

        @DatabaseField(columnName = FIELD_WEB_COMMENT_CZECH_POINT_CS)
        var webCzechPointCommentCs: String? = null

        @DatabaseField(columnName = FIELD_WEB_COMMENT_CZECH_POINT_EN)
        var webCzechPointCommentEn: String? = null

        @DatabaseField(columnName = FIELD_WEB_COMMENT_WUNION_CS)
        var webWunionCommentCs: String? = null

        @DatabaseField(columnName = FIELD_WEB_COMMENT_WUNION_EN)
        var webWunionCommentEn: String? = null

        @DatabaseField(columnName = FIELD_STARS)
        var stars: Int? = null

        /**
         * Not set by updateWithPostOffice, so a server refresh keeps the locally stored value
         * beside the server's stars.
         */
        @DatabaseField(columnName = FIELD_LOCAL_STARS)
        var localStars: Int? = null

        @DatabaseField(columnName = FIELD_IS_PUBLIC_ACCESS)
        var isPublicAccess: Boolean = false

        /**
         * DATE_LONG stores the date as a long millisecond column rather than as a formatted
         * string.
         */
        @DatabaseField(columnName = FIELD_CLOSING_DATE, dataType = DataType.DATE_LONG)
        var closingDate: Date? = null

        @DatabaseField(columnName = FIELD_REOPENING_DATE, dataType = DataType.DATE_LONG)
        var reopeningDate: Date? = null

        @DatabaseField(columnName = FIELD_IS_PARKING)
        var isParking: Boolean = false

        @DatabaseField(columnName = FIELD_IS_CARD)
        var isCard: Boolean = false

        @DatabaseField(columnName = FIELD_IS_EXTRA_HOURS)
        var isExtraHours: Boolean = false

        @DatabaseField(columnName = FIELD_IS_ATM)
        var isAtm: Boolean = false

        @DatabaseField(columnName = FIELD_IS_CZECH_POINT)
        var isCzechPoint: Boolean = false

        @DatabaseField(columnName = FIELD_IS_NEWSPAPER)
        var isNewspaper: Boolean = false

        /**
         * Still copied from the model's highwayStickers and still passed into PostOffice, so the
         * column remains in use.
         */
        @Deprecated("deleted")
        @DatabaseField(columnName = FIELD_IS_HIGHWAY_STAMPS)
        var isHighwayStamps: Boolean = false

        @DatabaseField(columnName = FIELD_IS_COPY_SERVICE)
        var isCopyServices: Boolean = false

        @DatabaseField(columnName = FIELD_IS_BETTING_ONLINE)
        var isBettingOnline: Boolean = false

        @DatabaseField(columnName = FIELD_IS_EXCHANGE)
        var isExchange: Boolean = false

        @DatabaseField(columnName = FIELD_IS_WESTERN_UNION)
        var isWesternUnion: Boolean = false

        @DatabaseField(columnName = FIELD_IS_WHEELCHAIR_ACCESS)
        var isWheelchairAccess: Boolean = false

        @DatabaseField(columnName = FIELD_IS_CALLING_SYSTEM)
        var isCallingSystem: Boolean = false

        @DatabaseField(columnName = FIELD_IS_MALL)
        var isMall: Boolean = false

        /**
         * Integer form of the parcel service type. It is converted back through
         * ParcelServiceType.fromInt in convertToPostOffice.
         */
        @DatabaseField(columnName = FIELD_PARCEL_SERVICE)
        var parcelService: Int = 0

        @DatabaseField(columnName = FIELD_IS_CALL_SERVICE_ONLINE)
        var isCallServiceOnline: Boolean = false

        @DatabaseField(columnName = FIELD_IS_INDUCTION_LOOP)
        var isInductionLoop: Boolean = false

        @DatabaseField(columnName = FIELD_IS_RING_BELL)
        var isRingBell: Boolean = false

        @DatabaseField(columnName = FIELD_PARCEL_RETAIL)
        var parcelRetail: Boolean = false

        /**
         * Not assigned anywhere in updateWithPostOffice. It is only read out in
         * convertToPostOffice.
         */
        @DatabaseField(columnName = FIELD_PF_DELIVERY_FAX)
        var pfPostFaxNumberForDelivery: String? = null

        @DatabaseField(columnName = FIELD_IS_RECEIVING_PARCELS)
        var isReceivingParcels: Boolean = false

        @DatabaseField(columnName = FIELD_IS_RECEIVING_POST_ENTRIES)
        var isReceivingPostEntries: Boolean = false

        @DatabaseField(columnName = FIELD_IS_RECEIVING_PAYMENT_BILLS)
        var isReceivingPaymentBills: Boolean = false

        @DatabaseField(columnName = FIELD_DTH_IS_RECEIVE)
        var isDthIsReceive: Boolean = false

        @DatabaseField(columnName = FIELD_DTPO_IS_STORING)
        var isDtpoIsStoring: Boolean = false

        /**
         * Normalized "street houseNumber". For example, street "Dlouha" and house number "5" are
         * joined into "Dlouha 5" before StringUtils.normalize runs, so a search on street plus
         * number matches one column.
         */
        @DatabaseField(columnName = FIELD_STREET_FULL_SEARCH)
        var streetFullSearch: String? = null

        /**
         * The *Search columns are written only in updateWithPostOffice, each as
         * StringUtils.normalize of its display column. A new searchable field needs both
         * assignments there.
         */
        @DatabaseField(columnName = FIELD_NAME_SEARCH)
        var nameSearch: String? = null

        @DatabaseField(columnName = FIELD_MUNICIPALITY_SEARCH)
        var municipalitySearch: String? = null

        @DatabaseField(columnName = FIELD_DISTRICT_SEARCH)
        var districtSearch: String? = null

        @DatabaseField(columnName = FIELD_STREET_SEARCH)
        var streetSearch: String? = null

        @DatabaseField(columnName = FIELD_COUNTY_SEARCH)
        var countySearch: String? = null

        /**
         * Eager, so the hours rows arrive with the entity when it is queried. It stays null on a
         * newly constructed object until updateWithPostOffice installs an empty collection.
         */
        @ForeignCollectionField(columnName = FIELD_HOURS_LIST, eager = true)
        var hoursList: ForeignCollection<PostOfficeHoursEntity>? = null

        /**
         * Eager child rows. convertToPostOffice maps a null collection to an empty notification
         * list.
         */
        @ForeignCollectionField(columnName = FIELD_NOTIFICATION_LIST, eager = true)
        var notificationList: ForeignCollection<PostOfficeNotificationEntity>? = null

        /**
         * Local state only. updateWithPostOffice never touches it, so a refresh keeps the user's
         * favorite flag.
         */
        @DatabaseField(columnName = FIELD_IS_FAVORITE)
        var isFavorite: Boolean = false

        /**
         * First non-null, non-empty thumbnail among the model's images, or null when there are
         * none.
         */
        @DatabaseField(columnName = FIELD_THUMBNAIL_URL)
        var thumbnailUrl: String? = null

        /**
         * Builds PostOfficeHours from the six time strings. Each string goes through
         * TimeUtils.convertTimeToInt. The arguments are passed positionally as since1..since3 and
         * then until1..until3, so the order must match the PostOfficeHours constructor.
         */
        private fun processPostOfficeHoursModel(it: PostOfficeHoursModel): PostOfficeHours = PostOfficeHours(
            TimeUtils.convertTimeToInt(it.since1),
            TimeUtils.convertTimeToInt(it.since2),
            TimeUtils.convertTimeToInt(it.since3),
            TimeUtils.convertTimeToInt(it.until1),
            TimeUtils.convertTimeToInt(it.until2),
            TimeUtils.convertTimeToInt(it.until3)
        )

        /**
         * Writes one day's hours row and reuses the existing row for that day when there is one.
         * Without reuse, createOrUpdate would insert a second row for the same day on every
         * refresh. Days missing from a new model are not removed, so their old rows remain.
         */
        @Throws(SQLException::class)
        private fun updateWithPostOfficeHours(
                postOfficeHoursDao: PostOfficeHoursDao,
                postOfficeHours: PostOfficeHours,
                dayOfWeek: Int,
                isEmptyList: Boolean
        ) {
                // isEmptyList is true when the entity had no loaded hours collection. In that case
                // there is nothing to search, and a new row is always made.
                val existingHoursEntity = if (isEmptyList) {
                        null
                } else {
                        // Looks up the row for this dayOfWeek among the loaded hoursList entries,
                        // so its id is kept and createOrUpdate updates it in place.
                        postOfficeHoursDao.findDayOfWeek(hoursList, dayOfWeek)
                }
                val postOfficeHoursEntity = if (existingHoursEntity != null) {
                        existingHoursEntity
                } else {
                        // A new row is linked to this entity before saving, so its foreign key
                        // refers to this post office.
                        PostOfficeHoursEntity().apply {
                                postOffice = this@PostOfficeEntity
                        }
                }
                // Fields and the day are set on the entity first, then persisted. createOrUpdate
                // inserts when the row has no id yet and updates otherwise.
                postOfficeHoursEntity.updateWithPostOfficeHours(postOfficeHours, dayOfWeek)
                postOfficeHoursDao.createOrUpdate(postOfficeHoursEntity)
        }

        /**
         * Straight-line distance from location to this office, truncated to whole meters. For
         * example, 1234.9 m becomes 1234. Throws when latitude or longitude is null because of the
         * non-null assertions.
         */
        private fun getDistance(location: Location): Int {
                val targetLocation = Location("").apply {
                        latitude = this@PostOfficeEntity.latitude!!
                        longitude = this@PostOfficeEntity.longitude!!
                }
                // Location.distanceTo returns meters as a float. toInt drops the fraction rather
                // than rounding.
                return location.distanceTo(targetLocation).toInt()
        }

        /**
         * Always creates a fresh notification entity. Old notifications are not updated but
         * deleted beforehand in updateWithPostOffice, so repeated refreshes do not pile up
         * duplicates.
         */
        @Throws(SQLException::class)
        private fun updateWithPostOfficeNotifications(
                postOfficeNotificationDao: PostOfficeNotificationDao,
                postOfficeEntity: PostOfficeEntity,
                notificationModel: NotificationModel
        ) {
                // The notification model is first converted with toPostOfficeNotification, then
                // copied into the entity.
                val postOfficeNotificationEntity = PostOfficeNotificationEntity()
                postOfficeNotificationEntity.updateWithPostOfficeNotification(notificationModel.toPostOfficeNotification())
                // The parent link is set after the content copy, so the entity's own update step
                // cannot overwrite it.
                postOfficeNotificationEntity.postOffice = postOfficeEntity
                postOfficeNotificationDao.createOrUpdate(postOfficeNotificationEntity)
        }

        /**
         * Copies every server field of model into this entity, then rewrites the child rows. Hours
         * are upserted per day, and notifications are replaced wholesale. The entity's own columns
         * are only changed in memory here and are not saved by this method, while the hours and
         * notification rows are written at once. A SQLException from any DAO stops the method
         * partway, with some children already written.
         */
        @Throws(SQLException::class)
        fun updateWithPostOffice(databaseHelper: DatabaseHelper, model: PostOfficeModel) {
                val postOfficeDao = databaseHelper.postOfficeDao
                val postOfficeHoursDao = databaseHelper.postOfficeHoursDao
                val postOfficeNotificationDao = databaseHelper.postOfficeNotificationDao

                this.postcode = model.attributes.postCode
                this.officeType = model.attributes.officeType.toInt()
                this.stars = model.attributes.stars
                // For example, thumbnails [null, "", "a.jpg"] give "a.jpg". If images is null or
                // every thumbnail is empty, the result is null.
                this.thumbnailUrl = model.attributes.images?.map(PostOfficeImageModel::thumbnail)?.firstOrNull { !it.isNullOrEmpty() }
                this.name = model.attributes.name
                this.nameSearch = StringUtils.normalize(model.attributes.name)
                this.municipality = model.attributes.municipality
                this.municipalitySearch = StringUtils.normalize(model.attributes.municipality)
                this.district = model.attributes.district
                this.districtSearch = StringUtils.normalize(model.attributes.district)
                this.street = model.attributes.street
                this.streetSearch = StringUtils.normalize(model.attributes.street)
                this.streetFullSearch = StringUtils.normalize(model.attributes.street + " " + model.attributes.houseNumber)
                this.houseNumber = model.attributes.houseNumber
                this.orientationNumber = model.attributes.orientationNumber
                this.county = model.attributes.county
                this.countySearch = StringUtils.normalize(model.attributes.county)
                this.region = model.attributes.region
                // getComment picks the text for the given language code from the localized model.
                // Each localized pair is filled with "cs" and "en" only.
                this.specificationPlaceCs = model.attributes.specificationPlace.getComment("cs")
                this.specificationPlaceEn = model.attributes.specificationPlace.getComment("en")
                this.email = model.attributes.email
                this.phone = model.attributes.phone
                this.fax = model.attributes.fax
                this.latitude = model.attributes.latitude
                this.longitude = model.attributes.longitude
                this.webCommentCs = model.attributes.webComment.getComment("cs")
                this.webCommentEn = model.attributes.webComment.getComment("en")
                this.webCzechPointCommentCs = model.attributes.webCzechPointComment.getComment("cs")
                this.webCzechPointCommentEn = model.attributes.webCzechPointComment.getComment("en")
                this.webWunionCommentCs = model.attributes.webWesternUnionComment.getComment("cs")
                this.webWunionCommentEn = model.attributes.webWesternUnionComment.getComment("en")
                this.isPublicAccess = model.attributes.publicAccess
                this.closingDate = model.attributes.closingDate
                this.reopeningDate = model.attributes.reopeningDate
                this.isParking = model.attributes.parking
                this.isCard = model.attributes.cardPayment
                this.isExtraHours = model.attributes.extendedOpeningHours
                this.isAtm = model.attributes.atm
                this.isCzechPoint = model.attributes.czechPoint
                this.isNewspaper = model.attributes.newspaperSale
                this.isHighwayStamps = model.attributes.highwayStickers
                this.isCopyServices = model.attributes.copyService
                this.isBettingOnline = model.attributes.bettingOnline
                this.isExchange = model.attributes.exchangeOffice
                this.isWesternUnion = model.attributes.westernUnion
                this.isWheelchairAccess = model.attributes.barrierlessAccess
                this.isCallingSystem = model.attributes.queueManagement
                this.isMall = model.attributes.shoppingMall
                // Enums are stored as their integer form. Changing the numbering would change the
                // meaning of rows already saved.
                this.parcelService = model.attributes.parcelService.toInt()
                this.isCallServiceOnline = model.attributes.isCallServiceAvailable
                this.isInductionLoop = model.attributes.inductionLoopSystem
                this.isRingBell = model.attributes.ringbell
                this.parcelRetail = model.attributes.parcelRetail
                // These sections may be absent from the model. A missing section stores false
                // rather than keeping the old value.
                this.isDthIsReceive = model.deliveryToHand?.receives ?: false
                this.isDtpoIsStoring = model.deliveryToPostOffice?.storingPost ?: false
                this.isReceivingPostEntries = model.receivedByPostOffice?.receivingPostEntries ?: false
                this.isReceivingParcels = model.receivedByPostOffice?.receivingParcels ?: false
                this.isReceivingPaymentBills = model.receivedByPostOffice?.receivingPaymentBills ?: false

                // Captured before hoursList is replaced, because after the assignment below it is
                // never null and the "no existing rows" case could not be told apart.
                val isEmptyList = hoursList == null
                // Gives a new entity a collection to search, so hoursList is non-null for
                // findDayOfWeek and for the later !! reads.
                if (hoursList == null) {
                        hoursList = postOfficeDao.getEmptyForeignCollection(PostOfficeEntity.FIELD_HOURS_LIST)
                }

                // A null openingHours list leaves every stored day unchanged.
                model.openingHours?.forEach {
                        // Entries without a day are skipped, because the row is keyed by the day
                        // number. That number comes from
                        // PostOfficeHoursDayOfWeekHelper.getCalendarDay and must be on the same
                        // scale as Calendar.DAY_OF_WEEK, since getOpenMinutes compares the two.
                        if (it.day != null) {
                                updateWithPostOfficeHours(
                                        postOfficeHoursDao = postOfficeHoursDao,
                                        postOfficeHours = processPostOfficeHoursModel(it),
                                        dayOfWeek = PostOfficeHoursDayOfWeekHelper.getCalendarDay(it.day),
                                        isEmptyList = isEmptyList
                                )
                        }
                }

                val notifications = model.notification

                // A null result from the DAO is treated as no old notifications.
                val oldNotifications = postOfficeNotificationDao.findNotificationsByPostcode(this) ?: listOf()
                if (oldNotifications.isNotEmpty()) {
                        // Old notifications are deleted even when the model has none. A model with
                        // a null notification list therefore clears them all.
                        postOfficeNotificationDao.delete(oldNotifications)
                }

                // Each new notification becomes a new row linked to this entity.
                notifications?.forEach {
                        updateWithPostOfficeNotifications(postOfficeNotificationDao, this, it)
                }
        }

        /**
         * Builds the app model for display. Language "cs" selects the Czech texts, and any other
         * value, not just "en", selects the English ones. Throws if hoursList is null, so call it
         * on entities loaded by the DAO or already filled by updateWithPostOffice.
         */
        fun convertToPostOffice(language: String) = PostOffice().apply {
                postcode = this@PostOfficeEntity.postcode
                isFavorite = this@PostOfficeEntity.isFavorite
                officeType = PostOfficeType.fromInt(this@PostOfficeEntity.officeType)
                stars = this@PostOfficeEntity.stars
                localStars = this@PostOfficeEntity.localStars
                thumbnailUrl = this@PostOfficeEntity.thumbnailUrl
                name = this@PostOfficeEntity.name
                municipality = this@PostOfficeEntity.municipality
                district = this@PostOfficeEntity.district
                street = this@PostOfficeEntity.street
                houseNumber = this@PostOfficeEntity.houseNumber
                orientationNumber = this@PostOfficeEntity.orientationNumber
                county = this@PostOfficeEntity.county
                region = this@PostOfficeEntity.region
                // Same language rule as the comments below: only the exact string "cs" gives
                // Czech.
                specificationPlace = if (language == "cs") {
                        this@PostOfficeEntity.specificationPlaceCs
                } else {
                        this@PostOfficeEntity.specificationPlaceEn
                }
                email = this@PostOfficeEntity.email
                phone = this@PostOfficeEntity.phone
                fax = this@PostOfficeEntity.fax
                latitude = this@PostOfficeEntity.latitude
                longitude = this@PostOfficeEntity.longitude

                // Switches all three web comments together, so they are always in the same
                // language.
                when (language) {
                        "cs" -> {
                                webComment = this@PostOfficeEntity.webCommentCs
                                webCzechPointComment = this@PostOfficeEntity.webCzechPointCommentCs
                                webWunionComment = this@PostOfficeEntity.webWunionCommentCs
                        }

                        else -> {
                                webComment = this@PostOfficeEntity.webCommentEn
                                webCzechPointComment = this@PostOfficeEntity.webCzechPointCommentEn
                                webWunionComment = this@PostOfficeEntity.webWunionCommentEn
                        }
                }

                isPublicAccess = this@PostOfficeEntity.isPublicAccess
                closingDate = this@PostOfficeEntity.closingDate
                reopeningDate = this@PostOfficeEntity.reopeningDate
                isParking = this@PostOfficeEntity.isParking
                isCard = this@PostOfficeEntity.isCard
                isExtraHours = this@PostOfficeEntity.isExtraHours
                isAtm = this@PostOfficeEntity.isAtm
                isCzechPoint = this@PostOfficeEntity.isCzechPoint
                isNewspaper = this@PostOfficeEntity.isNewspaper
                isHighwayStamps = this@PostOfficeEntity.isHighwayStamps
                isCopyServices = this@PostOfficeEntity.isCopyServices
                isBettingOnline = this@PostOfficeEntity.isBettingOnline
                isExchange = this@PostOfficeEntity.isExchange
                isWesternUnion = this@PostOfficeEntity.isWesternUnion
                isWheelchairAccess = this@PostOfficeEntity.isWheelchairAccess
                isCallingSystem = this@PostOfficeEntity.isCallingSystem
                isMall = this@PostOfficeEntity.isMall
                // Converts the stored integer back to the enum. The result depends on fromInt for
                // values it does not know.
                parcelService = ParcelServiceType.fromInt(this@PostOfficeEntity.parcelService)
                isCallServiceOnline = this@PostOfficeEntity.isCallServiceOnline
                isInductionLoop = this@PostOfficeEntity.isInductionLoop
                isRingBell = this@PostOfficeEntity.isRingBell
                parcelRetail = this@PostOfficeEntity.parcelRetail
                pfPostFaxNumberForDelivery = this@PostOfficeEntity.pfPostFaxNumberForDelivery
                isDthIsReceive = this@PostOfficeEntity.isDthIsReceive
                isDtpoIsStoring = this@PostOfficeEntity.isDtpoIsStoring
                isReceivingPostEntries = this@PostOfficeEntity.isReceivingPostEntries
                isReceivingParcels = this@PostOfficeEntity.isReceivingParcels
                isReceivingPaymentBills = this@PostOfficeEntity.isReceivingPaymentBills

                // Keys are the stored Calendar-style day numbers. If two rows share a day, toMap
                // keeps the last one.
                openingHours = hoursList!!.map { it.dayOfWeek to it.convertToPostOfficeHours() }.toMap()
                // A null collection gives an empty list, so callers always get a list.
                notifications = notificationList?.map { it.convertToPostOfficeNotification() } ?: listOf()
        }

        /**
         * Checks the current local time against today's hours row. Interval ends are inclusive.
         * Returns the TimeUtils.getOpenTime result for the first interval that contains now, or
         * value -1 when none does or there is no row for today. nonStop is only set by the first
         * interval, when it spans 0 to 2400.
         */
        fun getOpenMinutes(): OpenMinutes {
                val calendar = Calendar.getInstance()
                // Calendar.DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7 in the device's
                // default time zone. Stored dayOfWeek values must use this scale to match.
                val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                val minute = calendar.get(Calendar.MINUTE)
                // current time encoded as HHMM, like the stored opening hours
                val currentTime = hour * 100 + minute

                // Every row is scanned, and the first matching interval returns from the whole
                // method.
                hoursList!!.forEach { postOfficeHoursEntity ->
                        if (postOfficeHoursEntity.dayOfWeek == dayOfWeek) {
                                val since1 = postOfficeHoursEntity.since1
                                val until1 = postOfficeHoursEntity.until1

                                // Example: the row has 800–1200 and 1300–1700, and the time is
                                // 14:10, so currentTime is 1410. The first interval fails because
                                // 1200 < 1410. At exactly 12:00 the first interval still matches,
                                // because the end is inclusive.
                                if (since1 != null && since1 <= currentTime && until1 >= currentTime){
                                        // 0 to 2400 means open all day. This is only detected on
                                        // the first interval.
                                        val continuousWorking = (since1 == 0 && until1 == 2400)
                                        val openTime = TimeUtils.getOpenTime(
                                                hour,
                                                minute,
                                                until1!!
                                        )
                                        return OpenMinutes(
                                                value = openTime,
                                                nonStop = continuousWorking
                                        )
                                }

                                val since2 = postOfficeHoursEntity.since2
                                val until2 = postOfficeHoursEntity.until2

                                // Continuing the example, 1300 <= 1410 <= 1700 matches, so the
                                // result is getOpenTime(14, 10, 1700) with nonStop left at its
                                // default.
                                if (since2 != null && since2 <= currentTime && until2 >= currentTime){
                                        val openTime = TimeUtils.getOpenTime(
                                                hour,
                                                minute,
                                                until2!!
                                        )
                                        return OpenMinutes(
                                                value = openTime
                                        )
                                }

                                val since3 = postOfficeHoursEntity.since3
                                val until3 = postOfficeHoursEntity.until3

                                if (since3 != null && since3 <= currentTime && until3 >= currentTime){
                                        val openTime = TimeUtils.getOpenTime(
                                                hour,
                                                minute,
                                                until3!!
                                        )
                                        return OpenMinutes(
                                                value = openTime
                                        )
                                }
                        }
                }
                // Reached when today has no row or the current time falls outside every interval,
                // for example 12:30 with 800–1200 and 1300–1700.
                return OpenMinutes(
                        value = -1
                )
        }
}
