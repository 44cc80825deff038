/*
 * Holds the returned PIN code; only deserialization sets it, otherwise it stays 0.
 */
package cz.telrivex.postaonline2.webservice.taskV2.postofficeservice

import java.io.Serializable

class CancelPostOfficeServicesTaskV2ResponseModel : Serializable {
	var pinCode: Int = 0
		private set
}
