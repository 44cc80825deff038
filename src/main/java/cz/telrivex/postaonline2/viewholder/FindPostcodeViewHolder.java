/*
 * Binds one postcode search result to a row: the postcode in a localized format, then county,
 * municipality and district. The street and its label appear only when the result has a street,
 * with the house number appended when there is one.
 */
package cz.telrivex.postaonline2.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.FindPostcodeItem;
import cz.telrivex.postaonline2.utils.StringUtils;

public class FindPostcodeViewHolder extends RecyclerView.ViewHolder
{
    private final TextView mTextViewPostcode;
    private final TextView mTextViewCounty;
    private final TextView mTextViewMunicipality;
    private final TextView mTextViewDistrict;
    private final TextView mTextViewStreet;
    private final TextView mTextViewStreetLabel;

    private FindPostcodeViewHolder(View view)
    {
        super(view);
        mTextViewPostcode = view.findViewById(R.id.text_view_postcode);
        mTextViewCounty = view.findViewById(R.id.text_view_county);
        mTextViewMunicipality = view.findViewById(R.id.text_view_municipality);
        mTextViewDistrict = view.findViewById(R.id.text_view_district);
        mTextViewStreet = view.findViewById(R.id.text_view_street);
        mTextViewStreetLabel = view.findViewById(R.id.text_view_street_label);
    }

    public static FindPostcodeViewHolder newInstance(View view)
    {
        return new FindPostcodeViewHolder(view);
    }

    public void setPostcodeItem(FindPostcodeItem postcodeItem)
    {
        // The postcode is inserted into the find_postcode_postcode_format resource, taken from the
        // text view's own context.
        mTextViewPostcode.setText(
                String.format(
                        mTextViewPostcode.getContext().getString(R.string.find_postcode_postcode_format),
                        postcodeItem.getPostcode()));

        mTextViewCounty.setText(postcodeItem.getCounty());
        mTextViewMunicipality.setText(postcodeItem.getMunicipality());
        mTextViewDistrict.setText(postcodeItem.getDistrict());

        // A null or whitespace-only street hides both the value and its label, so no empty
        // "street" caption is left on the row.
        if (StringUtils.isNullOrWhiteSpace(postcodeItem.getStreet()))
        {
            mTextViewStreet.setVisibility(View.GONE);
            mTextViewStreetLabel.setVisibility(View.GONE);
        }
        else {
            // Both are set back to visible, because a recycled row may have hidden them for an
            // earlier result.
            mTextViewStreet.setVisibility(View.VISIBLE);
            mTextViewStreetLabel.setVisibility(View.VISIBLE);

            // A blank house number shows only the street; otherwise street and number are joined
            // by a space, for example a street "Main" and number "12" give "Main 12".
            if (StringUtils.isNullOrWhiteSpace(postcodeItem.getHouseNumber()))
            {
                mTextViewStreet.setText(postcodeItem.getStreet());
            }
            else
            {
                mTextViewStreet.setText(String.format("%s %s",
                        postcodeItem.getStreet(), postcodeItem.getHouseNumber()));
            }
        }
    }
}
