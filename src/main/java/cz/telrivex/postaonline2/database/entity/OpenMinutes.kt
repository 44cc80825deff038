/*
 * Open minutes count with a non-stop flag; positive counts mean open.
 */
package cz.telrivex.postaonline2.database.entity

import java.io.Serializable

data class OpenMinutes(
    val value: Int,
    val nonStop: Boolean = false
) : Serializable {

    val open: Boolean get() = value > 0
}
