/*
 * Converts database entities into the AR model. Each group entity becomes an ArLauncherGroup, and
 * its launcher entities are converted by the launcher mappers in this file. Null entity fields
 * become empty strings, 0L, EMPTY_DATE or LauncherType.UNKNOWN, so the resulting models carry no
 * nulls. The JvmName annotation fixes the class name that Java callers see.
 */
@file:JvmName("ArLauncherGroupKt")

package cz.telrivex.postaonline2.model.ar

import cz.telrivex.postaonline2.database.entity.ArLauncherEntity
import cz.telrivex.postaonline2.database.entity.ArLauncherGroupEntity
import cz.telrivex.postaonline2.utils.EMPTY_DATE
import cz.telrivex.postaonline2.webservice.model.toLauncherType

fun List<ArLauncherGroupEntity>.toArGroups(): List<ArLauncherGroup> {
    return map { it.toArGroup() }
}

fun ArLauncherGroupEntity.toArGroup(): ArLauncherGroup {
    // The entity's dateEdited fills the model's dateUpdated. A null launcherList gives a group
    // whose launcher list is empty.
    return ArLauncherGroup(
        backendId ?: "",
        order,
        isVisible,
        titleCs ?: "",
        titleEn ?: "",
        descriptionCs ?: "",
        descriptionEn ?: "",
        imageGroup ?: "",
        dateCreated ?: EMPTY_DATE,
        dateEdited ?: EMPTY_DATE,
        (launcherList ?: emptyList()).toLaunchers()
    )
}

fun Collection<ArLauncherEntity>.toLaunchers(): List<Launcher> {
    return map { it.toLauncher() }
}

fun ArLauncherEntity.toLauncher(): Launcher {
    // A null launcherType becomes UNKNOWN, and a null modelSize becomes 0L.
    return Launcher(
        backendId ?: "",
        titleCs ?: "",
        titleEn ?: "",
        descriptionCs ?: "",
        descriptionEn ?: "",
        launcherType?.toLauncherType() ?: Launcher.LauncherType.UNKNOWN,
        imageLauncher ?: "",
        imageModelThumbnail ?: "",
        fileModel ?: "",
        modelSize ?: 0L,
        dateCreated ?: EMPTY_DATE,
        dateEdited ?: EMPTY_DATE
    )
}
