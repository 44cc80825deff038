/*
 * Lets a view open a detail fragment, chosen by tag, for a contact being shown or newly created.
 */
package cz.telrivex.postaonline2.fragment.verifiedcontacts;

import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContact;

public interface IVerifiedContactsView {
    void startDetailFragment(String fragmentTag, VerifiedContact contact, boolean createContact);
}
