package cz.telrivex.postaonline2.webservice.taskV2.postofficeservice

import java.io.Serializable

/**
 * Holds the pinCode from a booking reply. Outside code can only read it, and it stays 0 until set.
 */
class SetPostOfficeServicesTaskV2ResponseModel : Serializable {
    var pinCode: Int = 0
        private set
}
