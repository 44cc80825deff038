/*
 * Holds a help-list row with a title and exposes an inner content view so a caller can attach
 * click handling to it.
 */
package cz.telrivex.postaonline2.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;

public class HelpPageViewHolder extends RecyclerView.ViewHolder
{
    private final TextView mTextViewTitle;
    private final View mViewContent;

    private HelpPageViewHolder(View itemView)
    {
        super(itemView);
        mTextViewTitle = itemView.findViewById(R.id.text_view_title);
        // The content view is a child found by id, not the row's root view.
        mViewContent = itemView.findViewById(R.id.view_content);
    }

    public static HelpPageViewHolder newInstance(View itemView)
    {
        return new HelpPageViewHolder(itemView);
    }

    public void setTitle(String title)
    {
        mTextViewTitle.setText(title);
    }

    public View getViewContent()
    {
        return mViewContent;
    }
}
