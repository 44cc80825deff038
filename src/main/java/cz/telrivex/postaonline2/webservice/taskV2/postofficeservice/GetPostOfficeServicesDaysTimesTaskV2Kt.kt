/*
 * Converts parsed time slots to hour-and-minute pairs and turns hour-keyed groups of those pairs
 * into CzechPointLoadHourModel rows.
 */
package cz.telrivex.postaonline2.webservice.taskV2.postofficeservice

import cz.telrivex.postaonline2.webservice.model.CzechPointLoadHourModel

import java.util.Calendar

fun List<TimeSlot>.toSpecialTimeSlots(): List<SpecialTimeSlot> = this.map {
	it.toSpecialTimeSlot()
}

/**
 * Reads the hour and minute in the default time zone.
 */
fun TimeSlot.toSpecialTimeSlot(): SpecialTimeSlot {
	val calendar = Calendar.getInstance()
	calendar.time = this.time

	return SpecialTimeSlot(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), this.status)
}

fun Map<Int, MutableList<SpecialTimeSlot>>.toCzechPointLoadHourModel(timeStep: Int): List<CzechPointLoadHourModel> {
	return map {
		when (timeStep) {
			0 -> {
				CzechPointLoadHourModel(
					it.key,
					it.value[0].status.toInt()
				)

			}
			else -> {
				// A timeStep of 15 reads entries 0, 1, 2 and 3; any other non-zero step reads 0,
				// 0, 1 and 1. Each hour therefore needs four or two entries, or the lookup throws
				// IndexOutOfBoundsException.
				CzechPointLoadHourModel(
					it.key,
					it.value[0].status.toInt(),
					it.value[if (timeStep == 15) 1 else 0].status.toInt(),
					it.value[if (timeStep == 15) 2 else 1].status.toInt(),
					it.value[if (timeStep == 15) 3 else 1].status.toInt()
				)
			}
		}

	}
}
