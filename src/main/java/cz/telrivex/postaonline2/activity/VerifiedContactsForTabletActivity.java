package cz.telrivex.postaonline2.activity;

/**
 * The verified-contact flow as started on tablets (VerifiedContact starts it instead of
 * VerifiedContactsActivity when the device is a tablet). Its fragments cast their host to
 * VerifiedContactsActivity, so it takes all of that activity's behaviour.
 */
public class VerifiedContactsForTabletActivity extends VerifiedContactsActivity {
}
