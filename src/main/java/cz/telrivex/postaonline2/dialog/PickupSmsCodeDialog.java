/*
 * Collects an SMS confirmation code in a titleless dialog and reports it to the parent fragment,
 * together with the hash given at creation. newInstance puts the hash into the arguments and
 * onCreate reads it back. onCreateView builds the code field and the two buttons.
 * setConfirmationCode can fill in a code from outside, both before and after the view exists. On
 * resume the field takes focus and the keyboard is requested, and every dismissal is passed on to
 * a parent that listens for it.
 */
package cz.telrivex.postaonline2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class PickupSmsCodeDialog extends DialogFragment {

    public interface ResultListener {
        /**
         * smsHash is the value passed to newInstance, unchanged; confirmationCode is the field
         * text exactly as typed, with no trimming.
         */
        void onPickupSmsCodeEntered(String smsHash, String confirmationCode);
    }

    private static final String ARG_SMS_HASH = "smsHash";

    /**
     * mConfirmationCode holds a code that arrives before the view exists. mTextEditSmsCode stays
     * null until onCreateView runs, and setConfirmationCode uses that null to decide where the
     * code goes.
     */
    private String mSmsHash;
    private String mConfirmationCode;
    private TextInputEditText mTextEditSmsCode;

    /**
     * The hash goes into the argument bundle so that it survives when the system re-creates the
     * fragment.
     */
    public static PickupSmsCodeDialog newInstance(final ResultListener resultListener, final String smsHash) {
        PickupSmsCodeDialog dialog = new PickupSmsCodeDialog();
        Bundle args = new Bundle();
        args.putString(ARG_SMS_HASH, smsHash);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Example: a code set before the dialog is shown is stored in mConfirmationCode and copied
     * into the field by onCreateView. A code set while the view exists replaces the field text
     * directly and leaves mConfirmationCode as it was.
     */
    public void setConfirmationCode(final String confirmationCode) {

        if (mTextEditSmsCode != null) {
            mTextEditSmsCode.setText(confirmationCode);
        } else {
            mConfirmationCode  = confirmationCode;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // getArguments returns non-null only for an instance built through newInstance; with the
        // plain constructor this line throws a NullPointerException.
        mSmsHash = args.getString(ARG_SMS_HASH);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_pickup_sms_code, container, false);

        mTextEditSmsCode = view.findViewById(R.id.text_edit_sms_code);
        mTextEditSmsCode.requestFocus();
        // When no code has arrived yet, mConfirmationCode is null, and setText(null) leaves the
        // field empty.
        mTextEditSmsCode.setText(mConfirmationCode);

        final Button buttonCancel = view.findViewById(R.id.button_cancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        final Button buttonContinue = view.findViewById(R.id.button_continue);
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With an empty field, Continue does nothing: no callback and no dismissal.
                // Whitespace still counts as input, so a single space is reported as the code.
                if (mTextEditSmsCode.getText().length() > 0) {
                    String smsCode = mTextEditSmsCode.getText().toString();

                    ResultListener resultListener = getResultListener();
                    if (resultListener != null) {
                        resultListener.onPickupSmsCodeEntered(mSmsHash, smsCode);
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
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * This runs for every way the dialog closes: Cancel, Continue, the back key or a touch
     * outside. After Continue it runs after onPickupSmsCodeEntered, because the callback comes
     * before dismiss().
     */
    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);

        // Pass event to other fragment if it's supporting specific interface
        if (this.getParentFragment() instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener)this.getParentFragment()).onDismiss(dialog);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posting to the field's queue delays the focus and keyboard request until after the
        // current frame, when the dialog window is attached and can take focus; calling
        // showSoftInput directly in onResume can be too early.
        mTextEditSmsCode.post(new Runnable() {
            @Override
            public void run() {
                mTextEditSmsCode.requestFocus();

                InputMethodManager imm = (InputMethodManager)mTextEditSmsCode.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // SHOW_IMPLICIT is only a request, and the system may refuse it, for example
                    // when a hardware keyboard is connected.
                    imm.showSoftInput(mTextEditSmsCode, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    @Nullable
    private ResultListener getResultListener() {
        // Only the parent fragment is checked, so the dialog must be shown from the parent's child
        // fragment manager, or the entered code is dropped.
        Fragment fragment = getParentFragment();
        if (fragment instanceof ResultListener) {
            return (ResultListener) fragment;
        }

        return null;
    }
}
