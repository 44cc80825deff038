/*
 * ORMLite entity for one AR launcher row, stored in the ar_launcher table and handled by
 * ArLauncherDao. Each row belongs to an ArLauncherGroupEntity through a foreign key column, which
 * is the other side of that group's eager launcherList collection. updateWithArLauncher copies a
 * Launcher model into the entity so a fetched launcher can be saved, keeping the locally generated
 * id apart from the backend id.
 */
package cz.telrivex.postaonline2.database.entity

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import cz.telrivex.postaonline2.database.dao.ArLauncherDao
import cz.telrivex.postaonline2.model.ar.Launcher
import java.util.Date

/**
 * Entita pro AR launchery
 */
@DatabaseTable(daoClass = ArLauncherDao::class, tableName = ArLauncherEntity.TABLE_NAME)
class ArLauncherEntity {

    companion object {
        const val TABLE_NAME = "ar_launcher"
        const val FIELD_ID = "_id"
        const val FIELD_BACKEND_ID = "backend_id"
        const val FIELD_AR_LAUNCHER_GROUP = "ar_launcher_group_id"
        const val FIELD_TITLE_CS = "title_cs"
        const val FIELD_TITLE_EN = "title_en"
        const val FIELD_DESCRIPTION_CS = "description_cs"
        const val FIELD_DESCRIPTION_EN = "description_en"
        const val FIELD_LAUNCHER_TYPE = "launcher_type"
        const val FIELD_IMAGE_LAUNCHER = "image_launcher"
        const val FIELD_IMAGE_MODEL_THUMBNAIL = "image_model_thumbnail"
        const val FIELD_FILE_MODEL = "file_model"
        const val FIELD_MODEL_SIZE = "model_size"
        const val FIELD_DATE_CREATED = "date_created"
        const val FIELD_DATE_EDITED = "date_edited"
    }

    /**
     * Generated by the database on insert; it stays 0 until the row is created and is unrelated to
     * backendId.
     */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    var id: Int = 0

    @DatabaseField(columnName = FIELD_BACKEND_ID)
    var backendId: String? = null

    @DatabaseField(columnName = FIELD_TITLE_CS)
    var titleCs: String? = null

    @DatabaseField(columnName = FIELD_TITLE_EN)
    var titleEn: String? = null

    @DatabaseField(columnName = FIELD_DESCRIPTION_CS)
    var descriptionCs: String? = null

    @DatabaseField(columnName = FIELD_DESCRIPTION_EN)
    var descriptionEn: String? = null

    @DatabaseField(columnName = FIELD_LAUNCHER_TYPE)
    var launcherType: String? = null

    @DatabaseField(columnName = FIELD_IMAGE_LAUNCHER)
    var imageLauncher: String? = null

    @DatabaseField(columnName = FIELD_IMAGE_MODEL_THUMBNAIL)
    var imageModelThumbnail: String? = null

    @DatabaseField(columnName = FIELD_FILE_MODEL)
    var fileModel: String? = null

    /**
     * Nullable Long, so NULL can be stored when no size is set.
     */
    @DatabaseField(columnName = FIELD_MODEL_SIZE)
    var modelSize: Long? = null

    @DatabaseField(columnName = FIELD_DATE_CREATED)
    var dateCreated: Date? = null

    @DatabaseField(columnName = FIELD_DATE_EDITED)
    var dateEdited: Date? = null

    /**
     * With foreign = true only the group's id is written to this column; a loaded launcher holds a
     * group object with just that id filled in unless it is refreshed.
     */
    @DatabaseField(columnName = FIELD_AR_LAUNCHER_GROUP, foreign = true)
    var arLauncherGroupEntity: ArLauncherGroupEntity? = null

    /**
     * ORMLite needs a no-argument constructor to create instances when reading rows.
     */
    constructor()

    /**
     * Overwrites every mapped column except id, so applying it to an already stored row keeps its
     * primary key; the row still has to be created or updated through the DAO.
     */
    fun updateWithArLauncher(launcher: Launcher, groupEntity: ArLauncherGroupEntity) {
        backendId = launcher.id
        titleCs = launcher.titleCs
        titleEn = launcher.titleEn
        descriptionCs = launcher.descriptionCs
        descriptionEn = launcher.descriptionEn
        // Stored as the type's toString text, so reading it back means parsing that text.
        launcherType = launcher.launcherType.toString()
        imageLauncher = launcher.imageLauncher
        imageModelThumbnail = launcher.imageModelThumbnail
        fileModel = launcher.fileModel
        modelSize = launcher.modelSize
        dateCreated = launcher.dateCreated
        dateEdited = launcher.dateUpdated
        arLauncherGroupEntity = groupEntity
    }
}
