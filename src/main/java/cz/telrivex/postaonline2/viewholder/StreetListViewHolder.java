/*
 * Binds a StreetModel into four text views: the street title directly, and the municipality,
 * postcode and region lines as the model builds them. Rows are created only through newInstance,
 * and the caller passes a Context on each bind.
 */
package cz.telrivex.postaonline2.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.webservice.model.StreetModel;

/**
 * Row showing a street with its municipality, postcode and region.
 */
public class StreetListViewHolder extends RecyclerView.ViewHolder
{
    private final TextView mTextViewTitle;
    private final TextView mTextViewMunicipality;
    private final TextView mTextViewPostcode;
    private final TextView mTextViewRegion;

    /**
     * Looks up all four views once, so each bind only sets text.
     */
    private StreetListViewHolder(
            View itemView)
    {
        super(itemView);
        mTextViewTitle = itemView.findViewById(R.id.text_view_title);
        mTextViewMunicipality = itemView.findViewById(R.id.text_view_municipality);
        mTextViewPostcode = itemView.findViewById(R.id.text_view_postcode);
        mTextViewRegion = itemView.findViewById(R.id.text_view_region);
    }

    public static StreetListViewHolder newInstance(
            View itemView)
    {
        return new StreetListViewHolder(itemView);
    }

    /**
     * The municipality, postcode and region texts are built by the model from context resources.
     */
    public void setStreetModel(Context context, StreetModel streetModel)
    {
        // All four views are overwritten on every bind, so a recycled row never shows another
        // street's details.
        mTextViewTitle.setText(streetModel.getStreetTitle());
        mTextViewMunicipality.setText(streetModel.getMunicipalitySelectInfo(context));
        mTextViewPostcode.setText(streetModel.getPostcodeSelectInfo(context));
        mTextViewRegion.setText(streetModel.getRegionSelectInfo(context));
    }
}
