/*
 * Binds the shared verified-contacts settings screen to the ZKV service, with the generic delete
 * dialog and labels.
 */
package cz.telrivex.postaonline2.fragment.verifiedcontacts;

import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContact;

public class VerifiedContactSettingsZKVFragment extends VerifiedContactSettingsBaseFragment
{
	@Override
	VerifiedContact.Service getService()
	{
		return VerifiedContact.Service.ZKV;
	}
}
