package cz.telrivex.postaonline2.fragment.verifiedcontacts;

import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContact;

/**
 * A fragment with settings for the Verified Contact entity.
 */
public class VerifiedContactSettingsANZFragment extends VerifiedContactSettingsBaseFragment {
	/**
	 * Pins this settings screen to the ANZ service; the base fragment does the rest.
	 */
	@Override
	VerifiedContact.Service getService() {
		return VerifiedContact.Service.ANZ;
	}
}
