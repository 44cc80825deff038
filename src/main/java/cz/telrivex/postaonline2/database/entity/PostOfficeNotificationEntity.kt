/*
 * ORMLite entity for a message attached to a post office, stored in post_office_notification and
 * queried by PostOfficeNotificationDao. It converts both ways with the PostOffice.Notification
 * model: updateWithPostOfficeNotification copies the three text fields in, and
 * convertToPostOfficeNotification builds a model back out.
 */
package cz.telrivex.postaonline2.database.entity

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import cz.telrivex.postaonline2.database.dao.PostOfficeNotificationDao
import cz.telrivex.postaonline2.model.PostOffice

/**
 * Entita pro zprávy k poště
 */
@DatabaseTable(daoClass = PostOfficeNotificationDao::class, tableName = PostOfficeNotificationEntity.TABLE_NAME)
class PostOfficeNotificationEntity {

    companion object {
        const val TABLE_NAME = "post_office_notification"
        const val FIELD_ID = "_id"
        const val FIELD_MESSAGE_CS = "message_cs"
        const val FIELD_MESSAGE_EN = "message_en"
        const val FIELD_MESSAGE_TYPE = "message_type"
        const val FIELD_POST_OFFICE = "post_office_id"
    }

    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    var id: Int = 0

    @DatabaseField(columnName = FIELD_MESSAGE_CS)
    var messageCs: String? = null

    @DatabaseField(columnName = FIELD_MESSAGE_EN)
    var messageEn: String? = null

    @DatabaseField(columnName = FIELD_MESSAGE_TYPE)
    var messageType: String? = null

    /**
     * Only the office id is stored in post_office_id; the DAO's findNotificationsByPostcode
     * filters on this column.
     */
    @DatabaseField(columnName = FIELD_POST_OFFICE, foreign = true)
    var postOffice: PostOfficeEntity? = null

    constructor()

    /**
     * Leaves id and postOffice unchanged, so the owning office must be set separately before
     * saving.
     */
    fun updateWithPostOfficeNotification(notification: PostOffice.Notification) {
        messageType = notification.messageType
        messageCs = notification.messageCs
        messageEn = notification.messageEn
    }

    /**
     * Null columns become empty strings, so the model never receives null text.
     */
    fun convertToPostOfficeNotification(): PostOffice.Notification = PostOffice.Notification(
        messageType ?: "",
        messageCs ?: "",
        messageEn ?: ""
    )
}
