/*
 * Binds one time-slot option in a change-delivery-date list. Each row has a radio button, a title,
 * an optional price and extra info, and a phone field that is shown only when the option is
 * selected and requires a phone. Taps on the row and every change to the phone text go to a weakly
 * held listener. The listener receives the holder itself and a flag that is true for phone edits.
 * setModel runs on each bind with the selected ident, the phone text and whether to show a phone
 * error.
 */
package cz.telrivex.postaonline2.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.utils.StringFormatting;
import cz.telrivex.postaonline2.webservice.model.ChangeDeliveryDateOptionModel;

import java.lang.ref.WeakReference;

public class ChangeDeliveryDateOptionViewHolder extends RecyclerView.ViewHolder {
    private final RadioButton mRadioButton;
    private final TextView mTextViewTitle;
    private final TextView mTextViewSubtitle;
    private final TextView mTextViewExtra;
    private final TextInputEditText mTextEditPhone;
    private final TextInputLayout mTextLayoutPhone;
    private final WeakReference<OnClickListener> mListener;
    private final View mViewCourierInfo;

    private ChangeDeliveryDateOptionViewHolder(@NonNull View itemView, @NonNull OnClickListener listener) {
        super(itemView);

        mListener = new WeakReference<>(listener);

        View viewContent = itemView.findViewById(R.id.view_content);
        mRadioButton = itemView.findViewById(R.id.radio_button);
        mTextViewTitle = itemView.findViewById(R.id.text_view_title);
        mTextViewSubtitle = itemView.findViewById(R.id.text_view_subtitle);
        mTextViewExtra = itemView.findViewById(R.id.text_view_extra);
        mViewCourierInfo = itemView.findViewById(R.id.view_courier_info);
        mTextLayoutPhone = itemView.findViewById(R.id.text_layout_phone);
        mTextEditPhone = itemView.findViewById(R.id.text_edit_phone);

        viewContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the holder back so the listener can query it, for example through
                // getPhone. The call is dropped if the listener has been collected.
                if (mListener.get() != null) {
                    mListener.get().onContentClicked(ChangeDeliveryDateOptionViewHolder.this, false);
                }
            }
        });

        mTextEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on any text change, including the setText in setModel, so binding a
                // phone-required option also reaches the listener with isPhoneInput true.
                if (mListener.get() != null) {
                    mListener.get().onContentClicked(ChangeDeliveryDateOptionViewHolder.this, true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public static ChangeDeliveryDateOptionViewHolder newInstance(@NonNull View itemView, @NonNull OnClickListener listener) {
        return new ChangeDeliveryDateOptionViewHolder(itemView, listener);
    }

    public void setModel(@NonNull ChangeDeliveryDateOptionModel model, @Nullable Integer selectedIdent, @Nullable String phone, boolean isPhoneError) {
        Context context = mTextViewTitle.getContext();

        // Courier options use a fixed title; other options format hourFrom and hourTo into the
        // from-to string.
        if (model.isCourier) {
            mTextViewTitle.setText(context.getString(R.string.change_delivery_date_courier));
        } else {
            mTextViewTitle.setText(String.format(context.getString(R.string.change_delivery_option_from_to), model.hourFrom, model.hourTo));
        }

        if (model.isPhoneRequired) {
            // The courier info block with the phone field appears only when this option's ident
            // equals the selected one; with no selection it stays hidden.
            mViewCourierInfo.setVisibility((selectedIdent != null && model.ident == selectedIdent) ? View.VISIBLE : View.GONE);
            mTextEditPhone.setText(phone);
        } else {
            mViewCourierInfo.setVisibility(View.GONE);
        }

        if (isPhoneError) {
            mTextLayoutPhone.setError(mTextLayoutPhone.getContext().getString(R.string.change_delivery_date_courier_phone_required));
        } else {
            // Clearing the error text alone leaves the error state on; disabling it also removes
            // the error area from the layout.
            mTextLayoutPhone.setError(null);
            mTextLayoutPhone.setErrorEnabled(false);
        }

        // A null or zero price hides the subtitle, so free options show no price line.
        if (model.price == null || model.price == 0.0) {
            mTextViewSubtitle.setText(null);
            mTextViewSubtitle.setVisibility(View.GONE);
        } else {
            mTextViewSubtitle.setText(String.format(context.getString(R.string.change_delivery_date_paid_service), StringFormatting.formatCurrency(context, model.price)));
            mTextViewSubtitle.setVisibility(View.VISIBLE);
        }

        if (model.extraInfo == null) {
            mTextViewExtra.setVisibility(View.GONE);
        } else {
            mTextViewExtra.setText(model.extraInfo);
            mTextViewExtra.setVisibility(View.VISIBLE);
        }

        // Uses the same ident test as the courier block, so on a phone-required option the checked
        // radio and the visible phone field go together.
        mRadioButton.setChecked((selectedIdent != null && model.ident == selectedIdent));
    }

    /**
     * Returns the field's current text, which may differ from the phone passed to the last
     * setModel once the user has edited it.
     */
    public String getPhone() {
        return mTextEditPhone.getText().toString();
    }

    public interface OnClickListener {
        void onContentClicked(ChangeDeliveryDateOptionViewHolder viewHolder, boolean isPhoneInput);
    }
}
