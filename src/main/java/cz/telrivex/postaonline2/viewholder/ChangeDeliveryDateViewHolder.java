/*
 * Binds one delivery day in a change-delivery-date list: day name, date, an optional price, and a
 * radio button checked when the model's index matches the selected one. A tap anywhere on the
 * content view goes to a weakly held listener, which receives the holder itself.
 */
package cz.telrivex.postaonline2.viewholder;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.utils.StringFormatting;
import cz.telrivex.postaonline2.webservice.model.ChangeDeliveryDateModel;

import java.lang.ref.WeakReference;

public class ChangeDeliveryDateViewHolder extends RecyclerView.ViewHolder {
    private final RadioButton mRadioButton;
    private final TextView mTextViewDay;
    private final TextView mTextViewDate;
    private final TextView mTextViewPrice;
    private final WeakReference<OnClickListener> mListener;

    private ChangeDeliveryDateViewHolder(@NonNull View itemView, @NonNull OnClickListener listener) {
        super(itemView);

        mListener = new WeakReference<>(listener);

        View viewContent = itemView.findViewById(R.id.view_content);
        mRadioButton = itemView.findViewById(R.id.radio_button);
        mTextViewDay = itemView.findViewById(R.id.text_view_day);
        mTextViewDate = itemView.findViewById(R.id.text_view_date);
        mTextViewPrice = itemView.findViewById(R.id.text_view_price);

        viewContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener.get() != null) {
                    mListener.get().onContentClicked(ChangeDeliveryDateViewHolder.this);
                }
            }
        });
    }

    public static ChangeDeliveryDateViewHolder newInstance(@NonNull View itemView, @NonNull OnClickListener listener) {
        return new ChangeDeliveryDateViewHolder(itemView, listener);
    }

    public void setModel(@NonNull ChangeDeliveryDateModel model, @Nullable Integer selectedIndex) {
        // Formats the day name from the date and capitalises its first letter. The date line is
        // made visible again here because an ASAP model bound earlier to this recycled holder may
        // have hidden it.
        if (model.date != null) {
            mTextViewDate.setText(StringFormatting.formatDate(model.date));
            mTextViewDay.setText(StringFormatting.capitalizeFirstChar(StringFormatting.formatDayOfWeek(model.date)));
            mTextViewDate.setVisibility(View.VISIBLE);
        }

        // Checked after the date block, so an ASAP model always shows the ASAP label and no date,
        // whatever its date field holds.
        if (model.isAsap) {
            mTextViewDay.setText(mTextViewDay.getContext().getString(R.string.change_delivery_date_asap));
            mTextViewDate.setVisibility(View.GONE);
        }

        // A price of exactly 0.0 hides the price text; any other value, for example 49.0, is shown
        // as formatted currency.
        if (model.price == 0.0) {
            mTextViewPrice.setVisibility(View.GONE);
        } else {
            mTextViewPrice.setText(StringFormatting.formatCurrency(mTextViewPrice.getContext(), model.price));
            mTextViewPrice.setVisibility(View.VISIBLE);
        }

        // A null selectedIndex leaves every row unchecked.
        mRadioButton.setChecked((selectedIndex != null && model.index == selectedIndex));
    }

    public interface OnClickListener {
        void onContentClicked(ChangeDeliveryDateViewHolder holder);
    }
}
