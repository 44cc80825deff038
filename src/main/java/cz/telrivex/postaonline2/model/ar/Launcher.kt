/*
 * Describes one AR launcher through its bilingual texts, type, image and model file strings, and
 * model size. The language getters look up the LanguageManager on every call, so they follow a
 * language change without rebuilding the object.
 */
package cz.telrivex.postaonline2.model.ar

import cz.telrivex.postaonline2.di.KoinJavaUtils
import cz.telrivex.postaonline2.locale.LanguageManager
import java.io.Serializable
import java.util.Date

data class Launcher(
    val id: String,
    val titleCs: String,
    val titleEn: String,
    val descriptionCs: String,
    val descriptionEn: String,
    val launcherType: LauncherType,
    val imageLauncher: String,
    val imageModelThumbnail: String,
    val fileModel: String,
    val modelSize: Long,
    val dateCreated: Date,
    val dateUpdated: Date
) : Serializable {

    fun getTitleByLanguage() = if (KoinJavaUtils.get(LanguageManager::class.java).isCzech()) titleCs else titleEn
    fun getDescriptionByLanguage() = if (KoinJavaUtils.get(LanguageManager::class.java).isCzech()) descriptionCs else descriptionEn

    /**
     * UNKNOWN is the value the entity mapper uses when a launcher entity has no type.
     */
    enum class LauncherType {
        MODEL,
        FILTER,
        UNKNOWN
    }
}
