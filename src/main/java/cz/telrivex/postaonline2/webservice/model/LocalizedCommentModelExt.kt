/*
 * Returns the comment of the first entry whose lang equals the given code, or null when the list
 * is null or nothing matches.
 */
package cz.telrivex.postaonline2.webservice.model

object LocalizedCommentModelExt {
    fun List<LocalizedCommentModel>?.getComment(lang: String) : String? {
        return this?.find { it.lang == lang }?.comment
    }
}
