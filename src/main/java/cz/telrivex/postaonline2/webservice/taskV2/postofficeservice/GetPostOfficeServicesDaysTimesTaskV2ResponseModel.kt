/*
 * Because every parameter has a default, the class has a no-argument constructor, so absent fields
 * stay zero and empty.
 */
package cz.telrivex.postaonline2.webservice.taskV2.postofficeservice

import java.io.Serializable

class GetPostOfficeServicesDaysTimesTaskV2ResponseModel(
	val timeStep: Int = 0,
	val timeSlots: List<TimeSlot> = listOf()
) : Serializable
