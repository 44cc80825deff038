/*
 * Shows one house number result as a single line of text that the model builds with the given
 * context.
 */
package cz.telrivex.postaonline2.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.webservice.model.HouseNumberModel;

public class HouseNumberListViewHolder extends RecyclerView.ViewHolder
{
    private final TextView mTextViewTitle;

    private HouseNumberListViewHolder(
            View itemView)
    {
        super(itemView);
        mTextViewTitle = itemView.findViewById(R.id.text_view_title);
    }

    public static HouseNumberListViewHolder newInstance(
            View itemView)
    {
        return new HouseNumberListViewHolder(itemView);
    }

    /**
     * All formatting is done by getHouseNumberInfo; the holder only places the result into the
     * title view.
     */
    public void setHouseNumberModel(Context context, HouseNumberModel houseNumberModel)
    {
        mTextViewTitle.setText(houseNumberModel.getHouseNumberInfo(context));
    }
}
