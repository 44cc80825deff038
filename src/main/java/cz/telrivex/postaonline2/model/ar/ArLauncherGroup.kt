/*
 * Holds one group of AR launchers with Czech and English texts. Each call to a language getter
 * fetches the LanguageManager through KoinJavaUtils and returns the Czech field when isCzech() is
 * true, otherwise the English one.
 */
package cz.telrivex.postaonline2.model.ar

import cz.telrivex.postaonline2.di.KoinJavaUtils
import cz.telrivex.postaonline2.locale.LanguageManager
import java.io.Serializable
import java.util.Date

/**
 * listLaunchers is the only var, so the group's launcher list can be replaced after construction
 * while every other field stays fixed.
 */
data class ArLauncherGroup(
    val id: String,
    val order: Int,
    val isVisible: Boolean,
    val titleCs: String,
    val titleEn: String,
    val descriptionCs: String,
    val descriptionEn: String,
    val imageGroup: String,
    val dateCreated: Date,
    val dateUpdated: Date,
    var listLaunchers: List<Launcher>
) : Serializable {

    fun getTitleByLanguage() = if (KoinJavaUtils.get(LanguageManager::class.java).isCzech()) titleCs else titleEn
    fun getDescriptionByLanguage() = if (KoinJavaUtils.get(LanguageManager::class.java).isCzech()) descriptionCs else descriptionEn
}
