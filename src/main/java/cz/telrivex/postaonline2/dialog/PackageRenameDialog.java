/*
 * Shows a dialog for editing a package's name. newInstance stores the current name in the
 * arguments, onCreate reads it, and onCreateView prefills the text field and wires both buttons.
 * onResume focuses the field and requests the keyboard. Confirm with non-empty text passes the
 * text to the parent fragment if it implements ResultListener, toggles the keyboard and closes;
 * Cancel toggles the keyboard and closes.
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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

import cz.telrivex.postaonline2.R;

/**
 * An {@link DialogFragment} dialog to rename specified package
 */
public class PackageRenameDialog extends DialogFragment {

    private TextInputEditText mTextEditName;

    private Button mButtonCancel;
    private Button mButtonConfirm;

    private String mCurrentName;

    private static final String ARG_CURRENT_NAME = "currentName";

    public PackageRenameDialog() {
        // empty constructor
    }

    /**
     * Interface for listening to dialog result
     */
    public interface ResultListener {

        /**
         * Listener for confirmation on new name entered by user
         *
         * @param newName New name for the package
         */
        void onPackageRenameEntered(String newName);
    }

    /**
     * Creates a new instance of this dialog
     *
     * @param currentName Current name of the package
     * @return The new instance of {@link PackageRenameDialog}
     */
    public static PackageRenameDialog newInstance(String currentName) {
        PackageRenameDialog fragment = new PackageRenameDialog();
        Bundle args = new Bundle();
        args.putString(ARG_CURRENT_NAME, currentName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        mCurrentName = args.getString(ARG_CURRENT_NAME);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.dialog_package_rename, container, false);

        mTextEditName = (TextInputEditText) layout.findViewById(R.id.text_edit_name);
        // The field starts with the existing name, which the user can edit or replace.
        mTextEditName.setText(mCurrentName);

        mButtonCancel = (Button) layout.findViewById(R.id.button_cancel);
        mButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's shown state, so it runs only when the input
                // method reports that it is accepting text.
                if (imm != null && imm.isAcceptingText()) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
                dismiss();
            }
        });

        mButtonConfirm = (Button) layout.findViewById(R.id.button_confirm);
        mButtonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input is ignored and the dialog stays open, but whitespace-only text is
                // accepted as a name.
                if (mTextEditName.getText().length() > 0) {
                    ResultListener listener = getResultListener();
                    if (listener != null) {
                        listener.onPackageRenameEntered(mTextEditName.getText().toString());
                    }
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null && imm.isAcceptingText()) {
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    }
                    dismiss();
                }
            }
        });

        // This changes the host activity's window, not the dialog's, so that the window pans
        // instead of resizing when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        return layout;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posting delays the focus and keyboard request until the field is attached and laid out;
        // without that delay, showSoftInput can have no effect.
        mTextEditName.post(new Runnable() {
            @Override
            public void run() {
                mTextEditName.requestFocus();
                InputMethodManager imm = (InputMethodManager) mTextEditName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(mTextEditName, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    /**
     * Only a parent fragment that implements ResultListener receives the new name; in any other
     * case this returns null and Confirm closes the dialog without reporting the name.
     */
    private ResultListener getResultListener() {
        Fragment parent = getParentFragment();
        if (parent instanceof ResultListener) {
            return (ResultListener) parent;
        }
        return null;
    }
}
