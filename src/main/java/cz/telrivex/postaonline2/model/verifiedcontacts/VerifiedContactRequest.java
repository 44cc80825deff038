/*
 * Request body holding the normalized contact and the lower-cased service name.
 */
package cz.telrivex.postaonline2.model.verifiedcontacts;

public class VerifiedContactRequest {

	public String contact;
	public String service;

}
