/*
 * Pairs an hour and a minute with a TimeSlot.Status, with no date attached.
 */
package cz.telrivex.postaonline2.webservice.taskV2.postofficeservice

data class SpecialTimeSlot(val hour: Int, val min: Int, val status: TimeSlot.Status)
