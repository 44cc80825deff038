/*
 * Two star sizes; fromId maps 1 to BIG and any other integer to SMALL.
 */
package cz.telrivex.postaonline2.customview

enum class StarSize {
    SMALL,
    BIG;

    companion object {
        fun fromId(id: Int): StarSize = when (id) {
            1 -> BIG
            else -> SMALL
        }
    }
}
