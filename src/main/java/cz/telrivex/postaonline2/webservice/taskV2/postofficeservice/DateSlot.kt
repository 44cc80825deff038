/*
 * Pairs one calendar day with its booking status: not available, free or reserved.
 */
package cz.telrivex.postaonline2.webservice.taskV2.postofficeservice

import java.io.Serializable
import java.util.Date

data class DateSlot(
	val date: Date,
	val status: Status
) : Serializable {
	enum class Status {
		NOT_AVAILABLE,
		FREE,
		RESERVED
	}
}
