/*
 * Binds one contact address row: its display line, plus a radio button that is shown only in
 * checking mode. When the user turns the radio on, it is forwarded as a click on the whole row.
 * The row's tag holds the adapter position set during binding.
 */
package cz.telrivex.postaonline2.viewholder;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.ContactAddressInfo;

public class ContactAddressViewHolder extends RecyclerView.ViewHolder {
    private final View mContentView;
    private final RadioButton mRadioButton;
    private final TextView mTextViewInfo;
    /**
     * True only while setAddressInfo runs, so the checked listener can tell programmatic changes
     * from user taps.
     */
    private boolean isSetting;

    private ContactAddressViewHolder(@NonNull View itemView) {
        super(itemView);

        mContentView = itemView;
        mRadioButton = itemView.findViewById(R.id.radio_button);
        mTextViewInfo = itemView.findViewById(R.id.text_view_info);

        mRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Without the isSetting test, binding a checked row would fire performClick on
                // every bind.
                if (isChecked && !isSetting) {
                    mContentView.performClick();
                }
            }
        });
    }

    public static ContactAddressViewHolder newInstance(@NonNull View itemView) {
        return new ContactAddressViewHolder(itemView);
    }

    public void setAddressInfo(@NonNull ContactAddressInfo addressInfo, boolean isChecked, int position, boolean isChecking) {
        isSetting = true;

        try {
            mTextViewInfo.setText(addressInfo.getDisplayLine());
            if (isChecking) {
                mRadioButton.setVisibility(View.VISIBLE);
                mRadioButton.setChecked(isChecked);
            } else {
                // INVISIBLE rather than GONE keeps the radio's space, so the info text stays in
                // place across modes.
                mRadioButton.setVisibility(View.INVISIBLE);
            }

            mContentView.setTag(position);
        } finally {
            isSetting = false;
        }
    }

    public View getContentView() {
        return mContentView;
    }
}
