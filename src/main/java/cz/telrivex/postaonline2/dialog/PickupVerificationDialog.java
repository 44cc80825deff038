/*
 * Asks for a verification code for one package in a titleless dialog. newInstance stores the
 * package code and name in the arguments, and onCreate reads them back. Confirm with a non-empty
 * field first reports the code and name with the entered text to the parent fragment, then hides
 * the keyboard and closes. Cancel hides the keyboard and closes without reporting. On resume the
 * field takes focus and the keyboard is requested after the view is laid out.
 */
package cz.telrivex.postaonline2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

import cz.telrivex.postaonline2.R;

public class PickupVerificationDialog extends DialogFragment {

    public interface ResultListener {
        /**
         * packageCode and packageName come back exactly as given to newInstance, so a parent that
         * opens this dialog for several packages can tell which package the code belongs to.
         */
        void onPickupVerificationEntered(String packageCode, String packageName, String confirmationCode);
    }

    private static final String ARG_PACKAGE_CODE = "packageCode";
    private static final String ARG_PACKAGE_NAME = "packageName";

    /**
     * These are filled once in onCreate from the arguments and read only when Confirm reports the
     * result.
     */
    private String mPackageCode;
    private String mPackageName;

    private TextInputEditText mTextEditVerification;
    private Button mButtonCancel;
    private Button mButtonConfirm;

    /**
     * Both values are kept in the argument bundle so they survive re-creation. A null value stays
     * null all the way to the callback.
     */
    public static PickupVerificationDialog newInstance(final String packageCode, final String packageName) {
        PickupVerificationDialog dialog = new PickupVerificationDialog();
        Bundle args = new Bundle();
        args.putString(ARG_PACKAGE_CODE, packageCode);
        args.putString(ARG_PACKAGE_NAME, packageName);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // getArguments is non-null only when the dialog was built by newInstance; otherwise these
        // reads throw a NullPointerException.
        mPackageCode = args.getString(ARG_PACKAGE_CODE);
        mPackageName = args.getString(ARG_PACKAGE_NAME);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_pickup_verification, container, false);

        mTextEditVerification = view.findViewById(R.id.text_edit_verification);
        mTextEditVerification.requestFocus();

        mButtonCancel = view.findViewById(R.id.button_cancel);
        mButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before dismissing so it does not stay open over the
                // screen below. isAcceptingText limits this to the case where a text view is
                // connected to the input method.
                InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && imm.isAcceptingText()) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

                dismiss();
            }
        });

        mButtonConfirm = view.findViewById(R.id.button_confirm);
        mButtonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty field makes Confirm do nothing and leaves the keyboard up. Any
                // non-empty text, even whitespace, is accepted.
                if (mTextEditVerification.getText().length() > 0) {
                    String verificationCode = mTextEditVerification.getText().toString();

                    ResultListener resultListener = getResultListener();
                    if (resultListener != null) {
                        // The callback runs before the keyboard is hidden and before dismiss(), so
                        // the parent handles the code while this dialog is still attached.
                        resultListener.onPickupVerificationEntered(mPackageCode, mPackageName, verificationCode);
                    }

                    InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null && imm.isAcceptingText()) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }

                    dismiss();
                }
            }
        });

        // Pan the window so the focused field stays above the keyboard
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The feature is requested here, right after the dialog is built, because a window feature
        // must be requested before any content view is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posting delays the focus and keyboard request until the dialog window is attached and
        // focusable; a direct call here can come too early for the keyboard to appear.
        mTextEditVerification.post(new Runnable() {
            @Override
            public void run() {
                mTextEditVerification.requestFocus();

                InputMethodManager imm = (InputMethodManager)mTextEditVerification.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(mTextEditVerification, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    @Nullable
    private ResultListener getResultListener() {
        Fragment fragment = getParentFragment();
        if (fragment instanceof ResultListener) {
            return (ResultListener) fragment;
        }

        return null;
    }
}
