/*
 * Binds a favourite contact to an alphabetical list row with full name and address line. A row the
 * model marks as the first line shows a divider and a capital initial, like a section header; the
 * other rows hide both.
 */
package cz.telrivex.postaonline2.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.FavouriteContactModel;

public class FavouriteContactViewHolder extends RecyclerView.ViewHolder
{

    private TextView mTextViewLetter;
    private TextView mTextViewName;
    private TextView mTextViewAddress;
    private View mViewDivider;

    private FavouriteContactViewHolder(View itemView)
    {
        super(itemView);
        mViewDivider = itemView.findViewById(R.id.view_divider);
        mTextViewLetter = itemView.findViewById(R.id.text_view_letter);
        mTextViewName = itemView.findViewById(R.id.text_view_name);
        mTextViewAddress = itemView.findViewById(R.id.text_view_address);
    }

    public static FavouriteContactViewHolder newInstance(
            View itemView)
    {
        return new FavouriteContactViewHolder(itemView);
    }

    public void setContactInfo(Context context, FavouriteContactModel model, boolean addCountry)
    {
        // The initial is the first character of the name, upper-cased in the default locale, so a
        // first-line model needs a non-empty name; substring(0, 1) throws on an empty one.
        if (model.isFirstLine())
        {
            mViewDivider.setVisibility(View.VISIBLE);
            mTextViewLetter.setText(model.getName().substring(0, 1).toUpperCase());
            mTextViewLetter.setVisibility(View.VISIBLE);
        }
        else
        {
            mViewDivider.setVisibility(View.GONE);
            mTextViewLetter.setVisibility(View.GONE);
        }

        // Name and surname are joined by one space. A null part is printed as the text null by
        // String.format.
        mTextViewName.setText(String.format("%1$s %2$s", model.getName(), model.getSurname()));
        // The model builds the address text, with addCountry deciding whether the country is
        // included.
        mTextViewAddress.setText(model.getAddressLine(context, addCountry));
    }
}
