/*
 * Shows the two-line add dialog of its parent class with the dialog_add_customer_card layout,
 * which also holds a text with clickable links. newInstance packs the titles and initial value
 * into the arguments bundle, and onCreateView reads them back, applies the input types, length
 * limits and code check set through the parent's setters, and wires the buttons. On confirm it
 * reports both lines to a parent fragment implementing ResultListener, then hides the keyboard and
 * closes.
 */
package cz.telrivex.postaonline2.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.telrivex.postaonline2.R;

/**
 * Simple edit dialog
 */
public class AddCustomerCardDialog extends AddObjectDialog {

    /**
     * Hides the parent's factory so the returned instance is of this class; the dialog must be
     * created through it, because onCreateView reads getArguments without a null check.
     */
    public static AddCustomerCardDialog newInstance(String title, String subtitle, String titleLine1, String titleLine2, String initValue, boolean fixedValue) {
        AddCustomerCardDialog f = new AddCustomerCardDialog();

        // Supply arguments as an argument.
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_SUBTITLE, subtitle);
        args.putString(ARG_TITLE_LINE_1, titleLine1);
        args.putString(ARG_TITLE_LINE_2, titleLine2);
        args.putString(ARG_INIT_VALUE, initValue);
        args.putBoolean(ARG_FIXED_VALUE, fixedValue);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_add_customer_card, container, false);

        mTextViewTitle = v.findViewById(R.id.text_view_title);
        mTextViewSubtitle = v.findViewById(R.id.text_view_subtitle);
        mTextLayoutLine1 = v.findViewById(R.id.text_layout_line1);
        mTextLayoutLine2 = v.findViewById(R.id.text_layout_line2);
        mTextEditLine1 = v.findViewById(R.id.text_edit_line1);
        mTextEditLine2 = v.findViewById(R.id.text_edit_line2);
        Bundle args = getArguments();
        mTitle = args.getString(ARG_TITLE);
        mSubtitle = args.getString(ARG_SUBTITLE);
        mTitleLine1 = args.getString(ARG_TITLE_LINE_1);
        mTitleLine2 = args.getString(ARG_TITLE_LINE_2);
        mInitValue = args.getString(ARG_INIT_VALUE);
        mFixedValue = args.getBoolean(ARG_FIXED_VALUE);
        mTextViewTitle.setText(mTitle);
        mTextViewSubtitle.setText(mSubtitle);
        mTextLayoutLine1.setHint(mTitleLine1);
        mTextLayoutLine2.setHint(mTitleLine2);
        mTextEditLine1.setInputType(mInputTypeLine1 != null ? mInputTypeLine1 : InputType.TYPE_CLASS_TEXT );
        mTextEditLine2.setInputType(mInputTypeLine2 != null ? mInputTypeLine2 : InputType.TYPE_CLASS_TEXT );

        // setFilters replaces the field's filter list, so the length limit becomes the only filter
        // on that line.
        if (mMaxLengthLine1 != null) {
            mTextEditLine1.setFilters(new InputFilter[] {new InputFilter.LengthFilter(mMaxLengthLine1)});
        }
        if (mMaxLengthLine2 != null) {
            mTextEditLine2.setFilters(new InputFilter[] {new InputFilter.LengthFilter(mMaxLengthLine2)});
        }

        mTextEditLine1.setText(mInitValue);

        if (mFixedValue && mInitValue != null) {
            mTextEditLine1.setEnabled(false);
            mTextEditLine2.requestFocus();
        } else {
            mTextEditLine1.requestFocus();
        }


        mButtonCancel = v.findViewById(R.id.button_cancel);
        mButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    if (imm.isAcceptingText()) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                    }
                }
                dismiss();
            }
        });
        mButtonConfirm = v.findViewById(R.id.button_confirm);
        mButtonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTextEditLine1.getText().length() > 0 &&
                        (mTextEditLine2.getText().length() > 0 || !mIsLine2Required)) {
                    String resultLine1 = mTextEditLine1.getText().toString().toUpperCase();
                    String resultLine2 = mTextEditLine2.getText().toString();
                    if (mCodeDetector != null) {
                        if (!mCodeDetector.isValid(resultLine1)) {
                            // A failed code check shows the error and returns, keeping the dialog
                            // open.
                            mTextLayoutLine1.setError(mErrorMessage);
                            return;
                        }
                    }
                    // Here the listener is called before the keyboard is hidden and the dialog
                    // dismissed.
                    ResultListener resultListener = getResultListener();
                    if (resultListener != null) {
                        resultListener.onAddObjectDialogEntered(resultLine1, resultLine2);
                    }
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                        if (imm.isAcceptingText()) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                        }
                    dismiss();
                } else {
                    mTextLayoutLine1.setError(null);
                }
            }
        });

        TextView linkText = v.findViewById(R.id.text_card_link);
        // LinkMovementMethod makes the links in the card text respond to taps.
        linkText.setMovementMethod(LinkMovementMethod.getInstance());

        // Pan mode is set on the host activity's window, not on the dialog's own window.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        return v;
    }


}
