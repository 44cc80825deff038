/*
 * A plain holder: both fields are final, set once by the constructor and read directly, and
 * neither is checked for null.
 */
package cz.telrivex.postaonline2.database.tasks.model;

import android.content.Context;

import cz.telrivex.postaonline2.model.PickupPerson;

/**
 * Input of ContactsListDbTask: the context whose content resolver is queried and the person whose
 * matching phone book contacts are listed.
 */
public class ContactListParamModel {
    public final Context context;
    public final PickupPerson person;

    public ContactListParamModel(Context context, PickupPerson person) {
        this.context = context;
        this.person = person;
    }
}
