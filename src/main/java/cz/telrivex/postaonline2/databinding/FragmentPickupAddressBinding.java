/*
 * Binds the widgets of the pickup address layout to typed final fields, so callers reach each view
 * without repeated id lookups. Either inflate overload builds the view tree from
 * R.layout.fragment_pickup_address and hands its root to bind. bind looks up each widget by id
 * under that root and passes them all to the private constructor. Most lookups are required: the
 * first one that comes back null ends the chain, and bind throws instead of returning a partial
 * binding. A few lookups are never checked, so those fields may hold null. The binding keeps no
 * state of its own beyond references to views of the inflated tree.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.telrivex.postaonline2.R;

/**
 * Instances come only from bind, because the constructor is private. Every field is final, so a
 * binding always points at the tree it was built from and has to be rebuilt if the layout is
 * inflated again.
 */
public final class FragmentPickupAddressBinding implements ViewBinding {
    /**
     * The root returned by getRoot. bind casts the view it is given to LinearLayout, so a root of
     * any other type fails with ClassCastException, and only after all the id lookups have passed.
     */
    private final LinearLayout rootView;
    public final CardView cardViewAddress;
    public final CardView cardViewCustomerCard;
    public final CardView cardViewCustomerCardAddress;
    /**
     * bind never checks this lookup, so the field is null when the layout has no view with
     * progress_bar_address, and callers must test it before use.
     */
    public final ProgressBar progressBarAddress;
    public final ProgressBar progressBarCardAddress;
    /**
     * May be null, because bind does not check the text_edit_city lookup.
     */
    public final TextInputEditText textEditCity;
    /**
     * Looked up with the same id as textEditCity. findChildViewById returns the same first match
     * for the same id, so both fields hold the same view or are both null.
     */
    public final TextInputEditText textEditCity1;
    public final TextInputEditText textEditCompany;
    /**
     * May be null, because bind does not check the text_edit_email lookup.
     */
    public final TextInputEditText textEditEmail;
    /**
     * Uses the same id as textEditEmail, so it holds the same view or null.
     */
    public final TextInputEditText textEditEmail1;
    public final TextInputEditText textEditFirstName;
    public final TextInputEditText textEditHouseNumber;
    public final TextInputEditText textEditPhone;
    /**
     * May be null, because bind does not check the text_edit_postcode lookup.
     */
    public final TextInputEditText textEditPostcode;
    /**
     * Uses the same id as textEditPostcode, so it holds the same view or null.
     */
    public final TextInputEditText textEditPostcode1;
    public final TextInputEditText textEditStreet;
    public final TextInputEditText textEditSurname;
    public final TextInputLayout textLayoutCity;
    public final TextInputLayout textLayoutCompany;
    public final TextInputLayout textLayoutEmail;
    public final TextInputLayout textLayoutFirstName;
    public final TextInputLayout textLayoutHouseNumber;
    public final TextInputLayout textLayoutPhone;
    public final TextInputLayout textLayoutPostcode;
    public final TextInputLayout textLayoutStreet;
    public final TextInputLayout textLayoutSurname;
    public final TextView textViewAddressError;
    public final TextView textViewCardAddress1;
    public final TextView textViewCardAddress2;
    public final TextView textViewCardAddress3;
    public final TextView textViewCardCode;
    public final TextView textViewCustomerCardAddress;
    public final LinearLayout viewAddress;
    public final LinearLayout viewAddressee;
    public final LinearLayout viewCardAddress;
    public final CardView viewContact;
    /**
     * Not a separate lookup: bind sets it to the root view itself, so it is the same object that
     * getRoot returns.
     */
    public final LinearLayout viewScrollContent;

    /**
     * Stores the views exactly as bind passes them and checks nothing, so the null rules of every
     * field come entirely from bind. Many parameters share a type, so the argument order in bind
     * must match this list exactly: a swap would still compile but would bind the wrong widget to
     * a field.
     */
    private FragmentPickupAddressBinding(LinearLayout rootView, CardView cardViewAddress, CardView cardViewCustomerCard, CardView cardViewCustomerCardAddress, ProgressBar progressBarAddress, ProgressBar progressBarCardAddress, TextInputEditText textEditCity, TextInputEditText textEditCity1, TextInputEditText textEditCompany, TextInputEditText textEditEmail, TextInputEditText textEditEmail1, TextInputEditText textEditFirstName, TextInputEditText textEditHouseNumber, TextInputEditText textEditPhone, TextInputEditText textEditPostcode, TextInputEditText textEditPostcode1, TextInputEditText textEditStreet, TextInputEditText textEditSurname, TextInputLayout textLayoutCity, TextInputLayout textLayoutCompany, TextInputLayout textLayoutEmail, TextInputLayout textLayoutFirstName, TextInputLayout textLayoutHouseNumber, TextInputLayout textLayoutPhone, TextInputLayout textLayoutPostcode, TextInputLayout textLayoutStreet, TextInputLayout textLayoutSurname, TextView textViewAddressError, TextView textViewCardAddress1, TextView textViewCardAddress2, TextView textViewCardAddress3, TextView textViewCardCode, TextView textViewCustomerCardAddress, LinearLayout viewAddress, LinearLayout viewAddressee, LinearLayout viewCardAddress, CardView viewContact, LinearLayout viewScrollContent) {
        this.rootView = rootView;
        this.cardViewAddress = cardViewAddress;
        this.cardViewCustomerCard = cardViewCustomerCard;
        this.cardViewCustomerCardAddress = cardViewCustomerCardAddress;
        this.progressBarAddress = progressBarAddress;
        this.progressBarCardAddress = progressBarCardAddress;
        this.textEditCity = textEditCity;
        this.textEditCity1 = textEditCity1;
        this.textEditCompany = textEditCompany;
        this.textEditEmail = textEditEmail;
        this.textEditEmail1 = textEditEmail1;
        this.textEditFirstName = textEditFirstName;
        this.textEditHouseNumber = textEditHouseNumber;
        this.textEditPhone = textEditPhone;
        this.textEditPostcode = textEditPostcode;
        this.textEditPostcode1 = textEditPostcode1;
        this.textEditStreet = textEditStreet;
        this.textEditSurname = textEditSurname;
        this.textLayoutCity = textLayoutCity;
        this.textLayoutCompany = textLayoutCompany;
        this.textLayoutEmail = textLayoutEmail;
        this.textLayoutFirstName = textLayoutFirstName;
        this.textLayoutHouseNumber = textLayoutHouseNumber;
        this.textLayoutPhone = textLayoutPhone;
        this.textLayoutPostcode = textLayoutPostcode;
        this.textLayoutStreet = textLayoutStreet;
        this.textLayoutSurname = textLayoutSurname;
        this.textViewAddressError = textViewAddressError;
        this.textViewCardAddress1 = textViewCardAddress1;
        this.textViewCardAddress2 = textViewCardAddress2;
        this.textViewCardAddress3 = textViewCardAddress3;
        this.textViewCardCode = textViewCardCode;
        this.textViewCustomerCardAddress = textViewCustomerCardAddress;
        this.viewAddress = viewAddress;
        this.viewAddressee = viewAddressee;
        this.viewCardAddress = viewCardAddress;
        this.viewContact = viewContact;
        this.viewScrollContent = viewScrollContent;
    }

    /**
     * Narrows the View return of ViewBinding to LinearLayout. This holds because bind casts the
     * root before it constructs the binding.
     */
    @Override
    public LinearLayout getRoot() { return rootView; }

    /**
     * Inflates with no parent and without attaching. With a null parent, LayoutInflater creates no
     * LayoutParams from the root's layout_ attributes, so whoever adds the root to a container
     * must supply them.
     */
    public static FragmentPickupAddressBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

    /**
     * Passes parent to inflate only so that the root's layout_ attributes become LayoutParams
     * suited to that parent, while attachToRoot stays false. When attachToParent is true, parent
     * must be non-null, because addView is called on it directly.
     */
    public static FragmentPickupAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root. Had inflate attached the
        // view itself, it would return parent, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.fragment_pickup_address, parent, false);
        // The view is attached before bind runs, so if a lookup fails, the root stays added to
        // parent while the exception propagates.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Looks up the widgets in a fixed order, with one nested null check per required view. The
     * local id always holds the id of the most recent lookup, so when control falls out of the
     * nesting, the throw names exactly the view that failed. Example: if text_layout_phone is
     * missing, every check before it passes, id is set to R.id.text_layout_phone, the check fails,
     * and the message carries that resource name. Some lookups are not checked at all, and their
     * ids never reach the message.
     */
    public static FragmentPickupAddressBinding bind(View rootView) {
        int id = R.id.card_view_address;
        CardView cardViewAddress = ViewBindings.findChildViewById(rootView, id);
        // Each required view opens a deeper nesting level. Once a check fails, every lookup below
        // it is skipped, so later views are never searched.
        if (cardViewAddress != null) {
            id = R.id.card_view_customer_card;
            CardView cardViewCustomerCard = ViewBindings.findChildViewById(rootView, id);
            if (cardViewCustomerCard != null) {
                id = R.id.card_view_customer_card_address;
                CardView cardViewCustomerCardAddress = ViewBindings.findChildViewById(rootView, id);
                if (cardViewCustomerCardAddress != null) {
                    id = R.id.progress_bar_address;
                    // This result is never tested, and id is overwritten on the next line, so a
                    // missing progress_bar_address neither stops the chain nor appears in any
                    // error.
                    ProgressBar progressBarAddress = ViewBindings.findChildViewById(rootView, id);
                    id = R.id.progress_bar_card_address;
                    ProgressBar progressBarCardAddress = ViewBindings.findChildViewById(rootView, id);
                    // The card-address progress bar is required, unlike the address one fetched
                    // just above.
                    if (progressBarCardAddress != null) {
                        id = R.id.text_edit_city;
                        TextInputEditText textEditCity = ViewBindings.findChildViewById(rootView, id);
                        // A second lookup under the same id, which yields the same view as the
                        // line above, or null.
                        TextInputEditText textEditCity1 = ViewBindings.findChildViewById(rootView, id);
                        id = R.id.text_edit_company;
                        TextInputEditText textEditCompany = ViewBindings.findChildViewById(rootView, id);
                        // textEditCity and textEditCity1 were not checked, so the chain continues
                        // here even when text_edit_city is absent.
                        if (textEditCompany != null) {
                            id = R.id.text_edit_email;
                            TextInputEditText textEditEmail = ViewBindings.findChildViewById(rootView, id);
                            // Same id as the previous line, so both locals hold the same view.
                            // Neither is checked before id moves on to text_edit_first_name.
                            TextInputEditText textEditEmail1 = ViewBindings.findChildViewById(rootView, id);
                            id = R.id.text_edit_first_name;
                            TextInputEditText textEditFirstName = ViewBindings.findChildViewById(rootView, id);
                            if (textEditFirstName != null) {
                                id = R.id.text_edit_house_number;
                                TextInputEditText textEditHouseNumber = ViewBindings.findChildViewById(rootView, id);
                                if (textEditHouseNumber != null) {
                                    id = R.id.text_edit_phone;
                                    TextInputEditText textEditPhone = ViewBindings.findChildViewById(rootView, id);
                                    if (textEditPhone != null) {
                                        id = R.id.text_edit_postcode;
                                        TextInputEditText textEditPostcode = ViewBindings.findChildViewById(rootView, id);
                                        // Both postcode lookups share one id and stay unchecked,
                                        // so only the street check below can stop the chain at
                                        // this point.
                                        TextInputEditText textEditPostcode1 = ViewBindings.findChildViewById(rootView, id);
                                        id = R.id.text_edit_street;
                                        TextInputEditText textEditStreet = ViewBindings.findChildViewById(rootView, id);
                                        if (textEditStreet != null) {
                                            id = R.id.text_edit_surname;
                                            TextInputEditText textEditSurname = ViewBindings.findChildViewById(rootView, id);
                                            if (textEditSurname != null) {
                                                id = R.id.text_layout_city;
                                                // From here on, every text layout, text view and
                                                // container is required. When several are missing,
                                                // the order of these checks decides which one is
                                                // reported: for example, if both text_layout_city
                                                // and view_contact are absent, the message names
                                                // text_layout_city.
                                                TextInputLayout textLayoutCity = ViewBindings.findChildViewById(rootView, id);
                                                if (textLayoutCity != null) {
                                                    id = R.id.text_layout_company;
                                                    TextInputLayout textLayoutCompany = ViewBindings.findChildViewById(rootView, id);
                                                    if (textLayoutCompany != null) {
                                                        id = R.id.text_layout_email;
                                                        TextInputLayout textLayoutEmail = ViewBindings.findChildViewById(rootView, id);
                                                        if (textLayoutEmail != null) {
                                                            id = R.id.text_layout_first_name;
                                                            TextInputLayout textLayoutFirstName = ViewBindings.findChildViewById(rootView, id);
                                                            if (textLayoutFirstName != null) {
                                                                id = R.id.text_layout_house_number;
                                                                TextInputLayout textLayoutHouseNumber = ViewBindings.findChildViewById(rootView, id);
                                                                if (textLayoutHouseNumber != null) {
                                                                    id = R.id.text_layout_phone;
                                                                    TextInputLayout textLayoutPhone = ViewBindings.findChildViewById(rootView, id);
                                                                    if (textLayoutPhone != null) {
                                                                        id = R.id.text_layout_postcode;
                                                                        TextInputLayout textLayoutPostcode = ViewBindings.findChildViewById(rootView, id);
                                                                        if (textLayoutPostcode != null) {
                                                                            id = R.id.text_layout_street;
                                                                            TextInputLayout textLayoutStreet = ViewBindings.findChildViewById(rootView, id);
                                                                            if (textLayoutStreet != null) {
                                                                                id = R.id.text_layout_surname;
                                                                                TextInputLayout textLayoutSurname = ViewBindings.findChildViewById(rootView, id);
                                                                                if (textLayoutSurname != null) {
                                                                                    id = R.id.text_view_address_error;
                                                                                    TextView textViewAddressError = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (textViewAddressError != null) {
                                                                                        id = R.id.text_view_card_address_1;
                                                                                        TextView textViewCardAddress1 = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (textViewCardAddress1 != null) {
                                                                                            id = R.id.text_view_card_address_2;
                                                                                            TextView textViewCardAddress2 = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (textViewCardAddress2 != null) {
                                                                                                id = R.id.text_view_card_address_3;
                                                                                                TextView textViewCardAddress3 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (textViewCardAddress3 != null) {
                                                                                                    id = R.id.text_view_card_code;
                                                                                                    TextView textViewCardCode = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (textViewCardCode != null) {
                                                                                                        id = R.id.text_view_customer_card_address;
                                                                                                        TextView textViewCustomerCardAddress = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (textViewCustomerCardAddress != null) {
                                                                                                            id = R.id.view_address;
                                                                                                            LinearLayout viewAddress = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (viewAddress != null) {
                                                                                                                id = R.id.view_addressee;
                                                                                                                LinearLayout viewAddressee = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (viewAddressee != null) {
                                                                                                                    id = R.id.view_card_address;
                                                                                                                    LinearLayout viewCardAddress = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (viewCardAddress != null) {
                                                                                                                        id = R.id.view_contact;
                                                                                                                        // The last required lookup. Only after it succeeds
                                                                                                                        // does bind build the binding.
                                                                                                                        CardView viewContact = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (viewContact != null) {
                                                                                                                            // No lookup happens here: the root itself serves as
                                                                                                                            // the scroll content. This cast throws
                                                                                                                            // ClassCastException if rootView is not a
                                                                                                                            // LinearLayout.
                                                                                                                            LinearLayout viewScrollContent = (LinearLayout) rootView;
                                                                                                                            // At this point all checked views are non-null. The
                                                                                                                            // unchecked ones may still be null, and the root is
                                                                                                                            // passed twice: once as rootView and once as
                                                                                                                            // viewScrollContent.
                                                                                                                            return new FragmentPickupAddressBinding((LinearLayout) rootView, cardViewAddress, cardViewCustomerCard, cardViewCustomerCardAddress, progressBarAddress, progressBarCardAddress, textEditCity, textEditCity1, textEditCompany, textEditEmail, textEditEmail1, textEditFirstName, textEditHouseNumber, textEditPhone, textEditPostcode, textEditPostcode1, textEditStreet, textEditSurname, textLayoutCity, textLayoutCompany, textLayoutEmail, textLayoutFirstName, textLayoutHouseNumber, textLayoutPhone, textLayoutPostcode, textLayoutStreet, textLayoutSurname, textViewAddressError, textViewCardAddress1, textViewCardAddress2, textViewCardAddress3, textViewCardCode, textViewCustomerCardAddress, viewAddress, viewAddressee, viewCardAddress, viewContact, viewScrollContent);
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a check fails, with id still holding the failed view's id.
        // getResourceName turns that id into the package:type/name form used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
