/*
 * Shows the confirmation screen after a contact is verified, with content chosen by the contact's
 * service. newInstance packs the contact, pin and a flag into arguments, and onCreate reads them
 * back. onCreate then logs a rating-prompt event and saves a rating marker for the service.
 * onActivityCreated fills a RecyclerView with title and message items for ANZ and ZKV. For DZD it
 * hides the list and makes the done button launch VerifiedContactsActivity with the same data. The
 * close button, done button and exit dialog all end in handleCloseFlow. For DZD, back presses are
 * intercepted so the user confirms before leaving.
 */
package cz.telrivex.postaonline2.fragment.verifiedcontacts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.VerifiedContactsActivity;
import cz.telrivex.postaonline2.adapter.VerifiedContactConfirmedAdapter;
import cz.telrivex.postaonline2.dialog.CustomMaterialDialogBuilder;
import cz.telrivex.postaonline2.fragment.base.BaseDetailFragment;
import cz.telrivex.postaonline2.interfaces.IOnBackPressed;
import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContact;
import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContactsConfirmedItem;
import cz.telrivex.postaonline2.preferences.UserRatingKt;

import java.util.ArrayList;
import java.util.List;

public class VerifyContactConfirmedFragment extends BaseDetailFragment implements IOnBackPressed {
    private static final String TAG = "VerifyContactConfirmedFragment";

    private TextView mTextViewTitle, mTextViewSubtitle;
    private Button mButtonDone;
    private ImageView mButtonClose;
    private Space mSpace;
    private RecyclerView mRecyclerView;
    private CardView mCardView;
    /**
     * Read from the contact in onCreate and used only to pick the email or phone variant of the
     * title.
     */
    private boolean isEmail;
    /**
     * Not used on this screen; it is forwarded unchanged to VerifiedContactsActivity in the DZD
     * flow.
     */
    private boolean mSkipAreadyDzdDialog;
    private VerifiedContact mVerifiedContact;

    public VerifyContactConfirmedFragment() {
        mAnalyticsName = TAG;
    }

    /**
     * The argument keys here must match the ones read in onCreate and
     * startVerifiedContactsActivity. The pin is never used by this fragment; it is only passed on.
     */
    public static DialogFragment newInstance(VerifiedContact verifiedContact, String pin, boolean isAlreadyDzdDialog) {
        VerifyContactConfirmedFragment fragment = new VerifyContactConfirmedFragment();

        Bundle args = new Bundle();
        args.putSerializable("verified_contact", verifiedContact);
        args.putString("verified_contact_pin", pin);
        args.putBoolean("is_already_dzd_dialog", isAlreadyDzdDialog);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Finishes the whole host activity rather than dismissing this fragment, and sets RESULT_OK
     * for whichever activity started the host.
     */
    private void handleCloseFlow() {
        requireActivity().setResult(Activity.RESULT_OK);
        requireActivity().finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Arguments are expected to come from newInstance; if the fragment were created without
        // them, args would be null and this line would throw.
        mVerifiedContact = (VerifiedContact) args.getSerializable("verified_contact");
        mSkipAreadyDzdDialog = args.getBoolean("is_already_dzd_dialog", false);

        isEmail = mVerifiedContact.isEmail();
        final VerifiedContact.Service service = mVerifiedContact.getService();
        // Switching on a null service would throw a NullPointerException. A service not listed
        // here logs and saves nothing.
        switch (service) {
            case ANZ:
                logEventCustom("RatingPromptAnz");
                UserRatingKt.saveUserRatingAnz(mPreferences);
                break;
            case ZKV:
                logEventCustom("RatingPromptZkv");
                UserRatingKt.saveUserRatingZkv(mPreferences);
                break;
            case DZD:
                logEventCustom("RatingPromptDzd");
                UserRatingKt.saveUserRatingDzd(mPreferences);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verify_contact_confirmed, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTextViewTitle = view.findViewById(R.id.text_view_title);
        mButtonDone = view.findViewById(R.id.button_done);
        mButtonClose = view.findViewById(R.id.button_close);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mCardView = view.findViewById(R.id.card_view_rv);
        mTextViewSubtitle = view.findViewById(R.id.text_view_subtitle_dzd);
        // Hidden by default; only the DZD branch in onActivityCreated makes the subtitle visible
        // again.
        mTextViewSubtitle.setVisibility(View.GONE);
        mSpace = view.findViewById(R.id.view_space);

        mTextViewTitle.setText(getString(isEmail ? R.string.verified_contacts_confirmed_title_email : R.string.verified_contacts_confirmed_title_phone));

        // The DZD success event is logged here, while the ANZ and ZKV events are logged in
        // onActivityCreated, so each service logs one success event per view creation.
        if (mVerifiedContact.getService() == VerifiedContact.Service.DZD) {
            logEventCustom("VerifiedDzdSuccess");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final VerifiedContact.Service service = mVerifiedContact.getService();
        switch (service) {
            case ANZ:
                logEventCustom("VerifiedAnzSuccess");
                break;
            case ZKV:
                logEventCustom("VerifiedKvSuccess");
                break;
        }

        // This listener is always set, but for DZD the button is hidden below, so only ANZ and ZKV
        // users can use it.
        mButtonClose.setOnClickListener(view -> handleCloseFlow());

        final List<VerifiedContactsConfirmedItem> list = new ArrayList<>();
        final VerifiedContactConfirmedAdapter adapter;
        LinearLayoutManager layoutManager;

        // Builds the list as title and message pairs. ANZ gives six items (title, message,
        // message, twice) and ZKV gives three. DZD leaves the list empty and hides its card
        // instead.
        switch (mVerifiedContact.getService()) {
            case ANZ:
                list.add(VerifiedContactsConfirmedItem.createTitle(getString(R.string.verified_contacts_confirmed_text_anz_1)));
                list.add(VerifiedContactsConfirmedItem.createMessage(getString(R.string.verified_contacts_confirmed_text_anz_1a)));
                list.add(VerifiedContactsConfirmedItem.createMessage(getString(R.string.verified_contacts_confirmed_text_anz_1b)));
                list.add(VerifiedContactsConfirmedItem.createTitle(getString(R.string.verified_contacts_confirmed_text_anz_2)));
                list.add(VerifiedContactsConfirmedItem.createMessage(getString(R.string.verified_contacts_confirmed_text_anz_2a)));
                list.add(VerifiedContactsConfirmedItem.createMessage(getString(R.string.verified_contacts_confirmed_text_anz_2b)));

                mButtonDone.setText(R.string.verified_contacts_common_understand);
                mButtonDone.setOnClickListener(v -> handleCloseFlow());
                break;

            case ZKV:
                list.add(VerifiedContactsConfirmedItem.createTitle(getString(R.string.verified_contacts_confirmed_text_zkv_1)));
                list.add(VerifiedContactsConfirmedItem.createMessage(getString(R.string.verified_contacts_confirmed_text_zkv_1a)));
                list.add(VerifiedContactsConfirmedItem.createMessage(getString(R.string.verified_contacts_confirmed_text_zkv_1b)));

                mButtonDone.setText(R.string.verified_contacts_common_understand);
                mButtonDone.setOnClickListener(v -> handleCloseFlow());
                break;
            case DZD:
                mButtonClose.setVisibility(View.GONE);
                mButtonDone.setText(R.string.verified_contacts_common_continue);
                mCardView.setVisibility(View.GONE);
                mTextViewSubtitle.setVisibility(View.VISIBLE);
                mTextViewSubtitle.setText(R.string.verified_contacts_create_contact_subtitle);
                mSpace.setVisibility(View.GONE);
                // Opens the next screen before closing this one, so the user moves on to
                // VerifiedContactsActivity while the host still returns RESULT_OK.
                mButtonDone.setOnClickListener(v -> {
                    startVerifiedContactsActivity();
                    handleCloseFlow();
                });
                break;
        }

        // The adapter is attached even when the list is empty, as in the DZD case.
        adapter = new VerifiedContactConfirmedAdapter(list);

        layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Declares that the RecyclerView's own size may change with its content.
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setAdapter(adapter);
    }

    private void startVerifiedContactsActivity() {
        // The extras reuse the same keys as this fragment's arguments, so the pin, contact and
        // flag reach the next activity under the same names. The pin is read directly from the
        // arguments because it is not cached in a field.
        Intent intent = new Intent(requireActivity(), VerifiedContactsActivity.class);
        intent.putExtra("verified_contact_pin", getArguments().getString("verified_contact_pin"));
        intent.putExtra("verified_contact", mVerifiedContact);
        intent.putExtra("is_already_dzd_dialog", mSkipAreadyDzdDialog);

        intent.setAction("action_change_delivery_temporary_form");

        startActivity(intent);
    }

    @Override
    public boolean onBackPressed(boolean fromButton) {
        if (mVerifiedContact.getService() == VerifiedContact.Service.DZD) {
            showExitDZDSettingsDialog();
            return true;
        }
        return false;
    }

    /**
     * The positive ("later") button closes the entire flow through handleCloseFlow. The negative
     * button only dismisses the dialog and leaves the user on this screen.
     */
    private void showExitDZDSettingsDialog() {
        new CustomMaterialDialogBuilder(requireActivity())
                .setCustomMessage(getString(R.string.change_temporary_delivery_exit_dzd_settings_dialog_message))
                .setTitle(getString(R.string.change_temporary_delivery_exit_dzd_settings_dialog_title))
                .setPositiveButton(getString(R.string.change_temporary_delivery_exit_dzd_settings_dialog_later_button), (dialog, which) -> {
                            handleCloseFlow();
                        }
                )
                .setNegativeButton(getString(R.string.change_temporary_delivery_exit_dzd_settings_dialog_cancel_button), (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }
}
