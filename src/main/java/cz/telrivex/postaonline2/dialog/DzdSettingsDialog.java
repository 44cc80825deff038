/*
 * Three-button dialog whose title names a verified contact. Each button reports its own view id to
 * a ResultListener and then closes the dialog. The contact string travels in the arguments, but
 * the listener is held only in a field. So the listener passed to newInstance lasts only as long
 * as this instance, and onCreateView falls back to the parent fragment when the field is empty.
 */
package cz.telrivex.postaonline2.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cz.telrivex.postaonline2.R;

public class DzdSettingsDialog extends DialogFragment {

    private Button mButtonCancel;
    private Button mButtonNewContact;
    private Button mButtonChangeSettings;
    private TextView mAlertDialogTitle;

    private static final String ARG_VERIFIED_CONTACT = "verifiedContact";

    private String mVerifiedContact;
    /**
     * Set by newInstance; after recreation it is the parent fragment, which newInstance is given.
     */
    private ResultListener mListener;

    public interface ResultListener {
        void onButtonClicked(int buttonId);
    }

    public static DzdSettingsDialog newInstance(ResultListener listener, String verifiedContact) {
        DzdSettingsDialog dialog = new DzdSettingsDialog();
        dialog.initialize(listener, verifiedContact);
        return dialog;
    }

    /**
     * Stores the listener directly and puts the contact into the arguments bundle, which the
     * fragment manager keeps across recreation.
     */
    private void initialize(ResultListener listener,String verifiedContact) {
        mListener = listener;
        Bundle args = new Bundle();
        args.putString(ARG_VERIFIED_CONTACT, verifiedContact);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_dzd_layout, container, false);
        mVerifiedContact = requireArguments().getString(ARG_VERIFIED_CONTACT);
        // After recreation the field is null, so the parent fragment is cast to ResultListener;
        // the parent must implement it for the cast to succeed.
        if (mListener == null) {
            mListener = (ResultListener) getParentFragment();
        }

        mAlertDialogTitle = view.findViewById(R.id.dialog_title_dzd);

        mButtonChangeSettings = view.findViewById(R.id.btn_change_settings);
        mButtonNewContact = view.findViewById(R.id.btn_new_contact);
        mButtonCancel = view.findViewById(R.id.btn_cancel);

        // The verified contact fills the single argument of the title's format string.
        mAlertDialogTitle.setText(getString(R.string.change_temporary_delivery_form_dzd_settings_existent_title, mVerifiedContact));

        // Each button passes its own view id, so the listener tells the choices apart by
        // R.id.btn_cancel, R.id.btn_change_settings and R.id.btn_new_contact. Cancel is reported
        // as well, not just dismissed.
        mButtonCancel.setOnClickListener(clickedView -> {
                mListener.onButtonClicked(R.id.btn_cancel);
                this.dismiss();
        });

        mButtonChangeSettings.setOnClickListener(clickedView -> {
                mListener.onButtonClicked(R.id.btn_change_settings);
                this.dismiss();
        });

        mButtonNewContact.setOnClickListener(clickedView -> {
                mListener.onButtonClicked(R.id.btn_new_contact);
                this.dismiss();
        });
        return view;
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the three click listeners so the buttons no longer reference this fragment and
        // its listener.
        mButtonCancel.setOnClickListener(null);
        mButtonNewContact.setOnClickListener(null);
        mButtonChangeSettings.setOnClickListener(null);
    }
}
