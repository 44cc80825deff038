/*
 * Converts barcode strings, PackageItem and PackageEntity into PackageSmall values and back to
 * barcode lists. mapToBE formats each value as a barcode or as barcode:contact, and Java sees
 * these functions as static methods of PackageSmallKt.
 */
@file:JvmName("PackageSmallKt")

package cz.telrivex.postaonline2.model

import cz.telrivex.postaonline2.database.entity.PackageEntity

// List<String> part
fun List<String>.mapToSmalls(): List<PackageSmall> {
    return map { PackageSmall(it) }
}


// List<PackageSmall> part
fun List<PackageSmall>.mapToBarcodes(): List<String> {
    return map { it.barcode }
}


// PackageItem, PackageEntity part
fun PackageItem.toSmall(): PackageSmall {
    return PackageSmall(barcode ?: "", unlockCode ?: "", isUnlockedByPIN)
}

fun PackageEntity.toSmall(): PackageSmall {
    return PackageSmall(barcode ?: "", unlockCode ?: "", isUnlockedByPIN)
}


fun List<PackageSmall>.mapToBE(forcedPhoneOrEmail: String = ""): List<String> {
    return map {
        // A non-blank forcedPhoneOrEmail replaces each unlockCode. For example, barcode B1 with a
        // blank unlockCode gives B1, or B1:X when X is forced.
        val phoneOrEmail = if (forcedPhoneOrEmail.isNotBlank()) forcedPhoneOrEmail else it.unlockCode
        if (phoneOrEmail.isBlank()) {
            it.barcode
        } else {
            "${it.barcode}:$phoneOrEmail"
        }
    }
}
