/*
 * Holds one hour number and four integer values, one per quarter; every field defaults to zero, so
 * the class can be built with no arguments.
 */
package cz.telrivex.postaonline2.webservice.model

data class CzechPointLoadHourModel(val hour: Int = 0,
                                   val quarter1: Int = 0,
                                   val quarter2: Int = 0,
                                   val quarter3: Int = 0,
                                   val quarter4: Int = 0)
