package cz.telrivex.postaonline2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.interfaces.ICodeDetector;
import cz.telrivex.postaonline2.utils.ViewWorkUtils;

/** Add object dialog */
public class AddObjectDialog extends DialogFragment {

    /**
     * Keys for the arguments bundle; subclasses reuse them so their newInstance and the
     * onCreateView here agree.
     */
    protected static final String ARG_TITLE = "title";
    protected static final String ARG_SUBTITLE = "subtitle";
    protected static final String ARG_TITLE_LINE_1 = "titleLine1";
    protected static final String ARG_TITLE_LINE_2 = "titleLine2";
    protected static final String ARG_INIT_VALUE = "initValue";
    protected static final String ARG_FIXED_VALUE = "fixedValue";
    protected String mTitle;
    protected String mSubtitle;
    protected String mTitleLine1;
    protected String mTitleLine2;
    protected String mInitValue;
    protected boolean mFixedValue;
    protected boolean mIsLine2Required;

    /**
     * Boxed so that null means not set: onCreateView then uses plain text input and adds no length
     * filter.
     */
    protected Integer mInputTypeLine1;
    protected Integer mInputTypeLine2;

    protected Integer mMaxLengthLine1;
    protected Integer mMaxLengthLine2;

    protected TextView mTextViewTitle;
    protected TextView mTextViewSubtitle;
    protected TextInputLayout mTextLayoutLine1;
    protected TextInputLayout mTextLayoutLine2;
    protected TextInputEditText mTextEditLine1;
    protected TextInputEditText mTextEditLine2;

    protected Button mButtonCancel;
    protected Button mButtonConfirm;

    protected String mErrorMessage;
    protected ICodeDetector mCodeDetector;


    /**
     * Arguments go in the bundle so the framework can restore them when it recreates the fragment;
     * onCreateView reads them without a null check, so this factory is the required way to create
     * the dialog.
     */
    public static AddObjectDialog newInstance(String title, String subtitle, String titleLine1, String titleLine2, String initValue, boolean fixedValue) {
        AddObjectDialog f = new AddObjectDialog();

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

    /**
     * Stored only in fields, not in the arguments, so call this before the view is created; a
     * fragment recreated by the framework starts without these settings.
     */
    public void setInputStyles(int inputTypeLine1, int inputTypeLine2) {
        mInputTypeLine1 = inputTypeLine1;
        mInputTypeLine2 = inputTypeLine2;
    }

    /**
     * Either value may be null to leave that line without a length filter.
     */
    public void setMaxLength(Integer maxLengthLine1, Integer maxLengthLine2) {
        mMaxLengthLine1 = maxLengthLine1;
        mMaxLengthLine2 = maxLengthLine2;
    }

    public void setCodeDetector(@NonNull ICodeDetector codeDetector, String errorMessage) {
        mCodeDetector = codeDetector;
        mErrorMessage = errorMessage;
    }

    public void setLine2Required(boolean enabled) {
        mIsLine2Required = enabled;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_add_object, container, false);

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
                ViewWorkUtils.hideKeyboard(getContext(), v);
                dismiss();
            }
        });
        mButtonConfirm = v.findViewById(R.id.button_confirm);
        mButtonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTextEditLine1.getText().length() > 0 &&
                        (mTextEditLine2.getText().length() > 0 || !mIsLine2Required )) {
                    String resultLine1 = mTextEditLine1.getText().toString().toUpperCase();
                    String resultLine2 = mTextEditLine2.getText().toString();
                    if (mCodeDetector != null) {
                        if (!mCodeDetector.isValid(resultLine1)) {
                            mTextLayoutLine1.setError(mErrorMessage);
                            return;
                        }
                    }
                    // Here the dialog is dismissed before the listener is called; the result
                    // strings were already read, so they no longer depend on the views.
                    ViewWorkUtils.hideKeyboard(getContext(), v);
                    dismiss();
                    ResultListener resultListener = getResultListener();
                    if (resultListener != null) {
                        resultListener.onAddObjectDialogEntered(resultLine1, resultLine2);
                    }
                } else {
                    mTextLayoutLine1.setError(null);
                }
            }
        });

        // Pan mode is set on the host activity's window, not on the dialog's own window.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes the focus target from the fields, matching the choice made in onCreateView.
        final TextInputEditText focusField = (mFixedValue && mInitValue != null) ? mTextEditLine2 : mTextEditLine1;

        //Show soft keyboard automatically and request focus to field
        focusField.post(new Runnable() {
            @Override()
            public void run() {
                // Posting defers focus and the keyboard request until the view is attached and
                // laid out, when showSoftInput can take effect.
                focusField.requestFocus();
                InputMethodManager imm = (InputMethodManager) focusField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(focusField, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // FEATURE_NO_TITLE must be requested before the dialog gets its content, which is why it
        // is done right after creation.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // request a window without the title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Only a parent fragment can receive the result; when the dialog is shown from an activity,
     * getParentFragment is null, this returns null and the entry is dropped.
     */
    protected ResultListener getResultListener() {
        Fragment parent = getParentFragment();
        if (parent instanceof ResultListener)
            return (ResultListener)parent;
        else
            return null;
    }

    /* Result listener */
    public interface ResultListener {
        void onAddObjectDialogEntered(String line1, String line2);
    }
}
