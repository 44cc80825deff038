/*
 * Binds a postcode and its title into one text view through the
 * address_select_postcode_title_format string; rows are created only through newInstance.
 */
package cz.telrivex.postaonline2.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.webservice.model.PostcodeModel;

/**
 * Row showing a postcode together with its name.
 */
public class PostcodeListViewHolder extends RecyclerView.ViewHolder
{
    private final TextView mTextViewTitle;

    private PostcodeListViewHolder(
            View itemView)
    {
        super(itemView);
        mTextViewTitle = itemView.findViewById(R.id.text_view_title);
    }

    public static PostcodeListViewHolder newInstance(
            View itemView)
    {
        return new PostcodeListViewHolder(itemView);
    }

    public void setPostcodeModel(Context context, PostcodeModel postcodeModel)
    {
        // The format resource receives the postcode first and the title second, so its
        // placeholders must take them in that order unless they are positional.
        mTextViewTitle.setText(String.format(context.getString(R.string.address_select_postcode_title_format),
                postcodeModel.getPostcode(), postcodeModel.getTitle()));
    }
}
