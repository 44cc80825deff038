/*
 * Lets the JSON array of day slots decode straight into a typed list.
 */
package cz.telrivex.postaonline2.webservice.taskV2.postofficeservice

import java.io.Serializable
import java.util.ArrayList

class GetPostOfficeServicesDaysTaskV2ResponseModel : ArrayList<DateSlot>(), Serializable
