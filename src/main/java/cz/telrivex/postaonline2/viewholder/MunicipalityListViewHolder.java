/*
 * Shows one municipality result as three lines of text: a title, a postcode line and a region
 * line. Each line is built by the model with the given context.
 */
package cz.telrivex.postaonline2.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.webservice.model.MunicipalityModel;

public class MunicipalityListViewHolder extends RecyclerView.ViewHolder
{
    private final TextView mTextViewTitle;
    private final TextView mTextViewPostcode;
    private final TextView mTextViewRegion;

    private MunicipalityListViewHolder(
            View itemView)
    {
        super(itemView);
        mTextViewTitle = itemView.findViewById(R.id.text_view_title);
        mTextViewPostcode = itemView.findViewById(R.id.text_view_postcode);
        mTextViewRegion = itemView.findViewById(R.id.text_view_region);
    }

    public static MunicipalityListViewHolder newInstance(
            View itemView)
    {
        return new MunicipalityListViewHolder(itemView);
    }

    /**
     * The model methods build each line with the context passed in, and the holder copies the
     * three results into the views without changing them.
     */
    public void setMunicipalityModel(Context context, MunicipalityModel municipalityModel)
    {
        mTextViewTitle.setText(municipalityModel.getMunicipalityInfo(context));
        mTextViewPostcode.setText(municipalityModel.getPostcodeSelectInfo(context));
        mTextViewRegion.setText(municipalityModel.getRegionSelectInfo(context));
    }
}
