/*
 * Holds a list row that shows one country's name and exposes the row's root view through
 * getContentView, so a caller can attach click handling to the whole row.
 */
package cz.telrivex.postaonline2.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.webservice.model.CalculatorCountryModel;

public class CountrySelectViewHolder extends RecyclerView.ViewHolder
{
    private final View mViewContent;
    private final TextView mTextViewName;

    private CountrySelectViewHolder(
            View itemView)
    {
        super(itemView);
        mViewContent = itemView;
        mTextViewName = itemView.findViewById(R.id.text_view_name);
    }

    public static CountrySelectViewHolder newInstance(
            View itemView)
    {
        return new CountrySelectViewHolder(itemView);
    }

    /**
     * Only the name is shown, and country must not be null.
     */
    public void setCountry(CalculatorCountryModel country)
    {
        mTextViewName.setText(country.getName());
    }

    public View getContentView()
    {
        return mViewContent;
    }
}
