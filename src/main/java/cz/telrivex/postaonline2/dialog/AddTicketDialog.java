/*
 * Shows a one-field dialog for entering a ticket code, reported upper-cased to a parent fragment
 * that implements its ResultListener. onCreateView wires the buttons, focuses the field and posts
 * a forced keyboard request. Confirming a non-empty entry logs an analytics event, delivers the
 * code, hides the keyboard and dismisses, and onDismiss hides the keyboard again for any other way
 * of closing.
 */
package cz.telrivex.postaonline2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.utils.AnalyticsKt;
import cz.telrivex.postaonline2.utils.ViewWorkUtils;

public class AddTicketDialog extends DialogFragment {

    protected TextInputLayout mTextLayoutLine1;
    protected TextInputEditText mTextEditLine1;
    protected Button mButtonCancel;
    protected Button mButtonConfirm;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_add_ticket, container, false);

        mTextLayoutLine1 = v.findViewById(R.id.text_layout_line1);
        mTextEditLine1 = v.findViewById(R.id.text_edit_line1);
        mButtonCancel = v.findViewById(R.id.button_cancel);
        mButtonCancel.setOnClickListener(view -> {
            ViewWorkUtils.hideKeyboard(getContext(), view);
            dismiss();
        });
        mButtonConfirm = v.findViewById(R.id.button_confirm);
        mButtonConfirm.setOnClickListener(view -> {
            // getText is checked for null before its length; empty input only clears the error and
            // keeps the dialog open.
            if (mTextEditLine1.getText() != null && mTextEditLine1.getText().length() > 0 ) {
                // Log to analytics
                AnalyticsKt.logCustomEvent(getContext(), "QueueSystemMenuRegistration");
                // Return result
                String resultLine1 = mTextEditLine1.getText().toString().toUpperCase();
                // The listener is called before the keyboard is hidden and the dialog dismissed.
                ResultListener resultListener = getResultListener();
                if (resultListener != null) {
                    resultListener.onAddTicketDialogEntered(resultLine1);
                }
                ViewWorkUtils.hideKeyboard(getContext(), view);
                dismiss();
            } else {
                mTextLayoutLine1.setError(null);
            }
        });

        mTextEditLine1.requestFocus();

        // Show keyboard once the field has been attached
        mTextEditLine1.post(() -> {
            // Runs after the field is attached, so showSoftInput has a window to target;
            // SHOW_FORCED shows the keyboard even without a direct user request.
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(mTextEditLine1, InputMethodManager.SHOW_FORCED);
            }
        });

        // AllCaps upper-cases text as it is typed; setFilters replaces any existing filters,
        // leaving this as the only one.
        InputFilter filterAllCaps = new InputFilter.AllCaps();
        mTextEditLine1.setFilters(new InputFilter[] {filterAllCaps});

        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The no-title feature is requested before the dialog receives its content, as the window
        // requires.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // request a window without the title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // getContext is null once the fragment is detached, so the keyboard is hidden only while
        // it is still attached.
        if (getContext() != null) {
            ViewWorkUtils.hideKeyboard(getContext(), getView());
        }
        super.onDismiss(dialog);
    }

    private ResultListener getResultListener() {
        // Returns null when there is no parent fragment or it does not implement ResultListener;
        // the ticket is then not delivered.
        Fragment parent = getParentFragment();
        if (parent instanceof ResultListener)
            return (ResultListener)parent;
        else
            return null;
    }

    /* Result listener */
    public interface ResultListener {
        void onAddTicketDialogEntered(String line1);
    }
}
