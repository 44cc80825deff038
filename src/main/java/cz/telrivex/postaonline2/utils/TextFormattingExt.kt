package cz.telrivex.postaonline2.utils

/**
 * Formats this post code using [StringFormatting.formatPostCode].
 */
fun String?.formatPostCode(): String = StringFormatting.formatPostCode(this)
