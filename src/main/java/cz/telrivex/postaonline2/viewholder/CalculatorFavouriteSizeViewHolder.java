/*
 * Binds a saved favourite parcel size. It shows one line with country, weight and value, and a
 * second line with dimensions and flags that appears only when a length is stored. Holders come
 * from the static factory, and getViewContent exposes the content view.
 */
package cz.telrivex.postaonline2.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.CalculatorFavouriteSize;
import cz.telrivex.postaonline2.utils.StringFormatting;

public class CalculatorFavouriteSizeViewHolder extends RecyclerView.ViewHolder {
    private final TextView mTextViewParams;
    private final TextView mTextViewSize;
    private final View mViewContent;

    private CalculatorFavouriteSizeViewHolder(@NonNull View itemView) {
        super(itemView);

        mViewContent = itemView.findViewById(R.id.view_content);
        mTextViewParams = itemView.findViewById(R.id.text_view_params);
        mTextViewSize = itemView.findViewById(R.id.text_view_size);
    }

    public static CalculatorFavouriteSizeViewHolder newInstance(@NonNull View itemView) {
        return new CalculatorFavouriteSizeViewHolder(itemView);
    }

    public void setFavouriteSize(@NonNull CalculatorFavouriteSize favouriteSize) {
        Context context = mTextViewParams.getContext();

        mTextViewParams.setText(String.format(context.getString(R.string.calculator_favourite_params_format), favouriteSize.getCountryName(), StringFormatting.formatNumber(favouriteSize.getWeight()), StringFormatting.formatNumber(favouriteSize.getValue())));

        // A length of 0 hides the whole size line, even if width or height are set.
        if (favouriteSize.getLength() != 0) {
            mTextViewSize.setVisibility(View.VISIBLE);
            // Each stored dimension is divided by 10 before formatting, so a length of 255 becomes
            // 25.5. The confirmation and irregular texts are inserted only when their flags are
            // set; otherwise an empty string fills their slot.
            mTextViewSize.setText(String.format(context.getString(R.string.calculator_favourite_size_format), (favouriteSize.isConfirmation() ? context.getString(R.string.calculator_favourite_confirmation) : ""), StringFormatting.formatNumber(((float) favouriteSize.getLength()) / 10.0f), StringFormatting.formatNumber(((float) favouriteSize.getWidth()) / 10.0f), StringFormatting.formatNumber(((float) favouriteSize.getHeight()) / 10.0f), (favouriteSize.isIrregular() ? context.getString(R.string.calculator_favourite_irregular) : "")));
        } else {
            mTextViewSize.setVisibility(View.GONE);
        }
    }

    public View getViewContent() {
        return mViewContent;
    }
}
