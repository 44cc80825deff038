/*
 * Describes one service an office offers, keyed by companyId and id. The defaults let it be built
 * with no arguments, giving zeros and empty strings.
 */
package cz.telrivex.postaonline2.webservice.taskV2.postofficeservice

import java.io.Serializable

data class PostOfficeService(val companyId: Int = 0,
                             val id: Int = 0,
                             val name: String = "",
                             val note: String = "") : Serializable
