/*
 * Converts a deserialized ArLaunchersModel into ArLauncherGroup and Launcher domain objects,
 * mapping each group and then its nested launchers in their original order. Null fields get
 * defaults: empty strings, 0 for order, false for visibility, EMPTY_DATE for dates and -1 for
 * modelSize. A null launcher list becomes an empty one.
 */
@file:JvmName("ArLaunchersModelKt")

package cz.telrivex.postaonline2.webservice.model

import cz.telrivex.postaonline2.model.ar.ArLauncherGroup
import cz.telrivex.postaonline2.model.ar.Launcher
import cz.telrivex.postaonline2.utils.EMPTY_DATE

fun ArLaunchersModel.toArLauncherGroups(): List<ArLauncherGroup> = this.map { toArLauncherGroup(it) }

private fun toArLauncherGroup(data: ArLaunchersModel.Group) = ArLauncherGroup(
        data.id ?: "",
        data.order ?: 0,
        data.isVisible ?: false,
        data.titleCs ?: "",
        data.titleEn ?: "",
        data.descriptionCs ?: "",
        data.descriptionEn ?: "",
        data.imageGroup ?: "",
        data.dateCreated ?: EMPTY_DATE,
        data.dateUpdated ?: EMPTY_DATE,
        toArLauncher(data.listLaunchers ?: emptyList())
)

private fun toArLauncher(data: List<ArLaunchersModel.Launcher>) = data.map { toArLauncher(it) }

/**
 * A missing model_size yields -1L rather than 0, which keeps it apart from a real size of zero.
 */
private fun toArLauncher(data: ArLaunchersModel.Launcher) = Launcher(
        data.id ?: "",
        data.titleCs ?: "",
        data.titleEn ?: "",
        data.descriptionCs ?: "",
        data.descriptionEn ?: "",
        data.launcherType.toLauncherType(),
        data.imageLauncher ?: "",
        data.imageModelThumbnail ?: "",
        data.fileModel ?: "",
        data.modelSize ?: -1L,
        data.dateCreated ?: EMPTY_DATE,
        data.dateUpdated ?: EMPTY_DATE
)

/**
 * Matching is exact and case-sensitive, so both "model" and null give UNKNOWN.
 */
fun String?.toLauncherType(): Launcher.LauncherType {
    return when (this) {
        "MODEL" -> Launcher.LauncherType.MODEL
        "FILTER" -> Launcher.LauncherType.FILTER
        else -> Launcher.LauncherType.UNKNOWN
    }
}
