package cz.telrivex.postaonline2.interfaces;

/**
 * Actions a contact-entry fragment exposes to its host.
 */
public interface IContactFragmentInterface
{
	/**
	 * Opens contact selection
	 */
	void openContactSelection();

	/**
	 * Opens customer card selection
	 */
	void openCustomerCardSelection();

	/**
	 * Switches to manual mode
	 */
	void switchToManual();


	/**
	 * Sets email address error
	 * @param error Error message (null to hide)
	 */
	void setEmailError(String error);

	/**
	 * Sets phone number error
	 * @param error Error message (null to hide)
	 */
	void setPhoneError(String error);
}
