/*
 * Binds the shared verified-contacts settings screen to the DZD service, with its DZD-specific
 * dialogs and labels.
 */
package cz.telrivex.postaonline2.fragment.verifiedcontacts;

import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContact;

public class VerifiedContactSettingsDZDFragment extends VerifiedContactSettingsBaseFragment
{
	@Override
	VerifiedContact.Service getService()
	{
		return VerifiedContact.Service.DZD;
	}
}
