/*
 * ORMLite entity for a group of AR launchers in the ar_launcher_group table, handled by
 * ArLauncherGroupDao. Its launchers come back through an eager foreign collection of
 * ArLauncherEntity rows whose group column points at this row, so loading a group also queries its
 * launchers. updateWithArLauncherGroup copies an ArLauncherGroup model into the scalar fields.
 */
package cz.telrivex.postaonline2.database.entity

import com.j256.ormlite.dao.ForeignCollection
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.field.ForeignCollectionField
import com.j256.ormlite.table.DatabaseTable
import cz.telrivex.postaonline2.database.dao.ArLauncherGroupDao
import cz.telrivex.postaonline2.model.ar.ArLauncherGroup
import java.util.Date

/**
 * Entita pro skupiny AR launcherů
 */
@DatabaseTable(daoClass = ArLauncherGroupDao::class, tableName = ArLauncherGroupEntity.TABLE_NAME)
class ArLauncherGroupEntity {

    companion object {
        const val TABLE_NAME = "ar_launcher_group"
        const val FIELD_ID = "_id"
        const val FIELD_BACKEND_ID = "backend_id"
        const val FIELD_ORDER = "order"
        const val FIELD_IS_VISIBLE = "is_visible"
        const val FIELD_TITLE_CS = "title_cs"
        const val FIELD_TITLE_EN = "title_en"
        const val FIELD_DESCRIPTION_CS = "description_cs"
        const val FIELD_DESCRIPTION_EN = "description_en"
        const val FIELD_IMAGE_GROUP = "image_group"
        const val FIELD_DATE_CREATED = "date_created"
        const val FIELD_DATE_EDITED = "date_edited"
        const val FIELD_AR_LAUNCHER_LIST = "launcher_list"
    }

    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    var id: Int = 0

    @DatabaseField(columnName = FIELD_BACKEND_ID)
    var backendId: String? = null

    /**
     * Non-nullable Int, so a group stored without a set order gets 0.
     */
    @DatabaseField(columnName = FIELD_ORDER)
    var order: Int = 0

    @DatabaseField(columnName = FIELD_IS_VISIBLE)
    var isVisible: Boolean = false

    @DatabaseField(columnName = FIELD_TITLE_CS)
    var titleCs: String? = null

    @DatabaseField(columnName = FIELD_TITLE_EN)
    var titleEn: String? = null

    @DatabaseField(columnName = FIELD_DESCRIPTION_CS)
    var descriptionCs: String? = null

    @DatabaseField(columnName = FIELD_DESCRIPTION_EN)
    var descriptionEn: String? = null

    @DatabaseField(columnName = FIELD_IMAGE_GROUP)
    var imageGroup: String? = null

    @DatabaseField(columnName = FIELD_DATE_CREATED)
    var dateCreated: Date? = null

    @DatabaseField(columnName = FIELD_DATE_EDITED)
    var dateEdited: Date? = null

    /**
     * Eager means ORMLite fills this when the group is read; on an entity built in code it stays
     * null until ORMLite assigns it.
     */
    @ForeignCollectionField(columnName = FIELD_AR_LAUNCHER_LIST, eager = true)
    var launcherList: ForeignCollection<ArLauncherEntity>? = null

    constructor()

    /**
     * Copies every scalar column but leaves id and launcherList untouched, so launchers are linked
     * from their own side through updateWithArLauncher.
     */
    fun updateWithArLauncherGroup(group: ArLauncherGroup) {
        backendId = group.id
        order = group.order
        isVisible = group.isVisible
        titleCs = group.titleCs
        titleEn = group.titleEn
        descriptionCs = group.descriptionCs
        descriptionEn = group.descriptionEn
        imageGroup = group.imageGroup
        dateCreated = group.dateCreated
        dateEdited = group.dateUpdated
    }
}
