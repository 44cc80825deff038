/*
 * Binds one selectable row: a line of text and a radio button, with the row's position stored as
 * the root view's tag. When the user checks the radio button, the row clicks itself, so the row
 * and its radio button behave as one control. The isSetting flag lets setDisplayLine check the
 * button without causing that click.
 */
package cz.telrivex.postaonline2.viewholder;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;

public class ContactToConfirmViewHolder
        extends RecyclerView.ViewHolder
{

    private final View mContentView;
    private final TextView mTextViewInfo;
    private final RadioButton mRadioButton;

    private boolean isSetting;

    private ContactToConfirmViewHolder(
            View itemView)
    {
        super(itemView);
        mContentView = itemView;
        mRadioButton = itemView.findViewById(R.id.radio_button);
        mTextViewInfo = itemView.findViewById(R.id.text_view_info);

        // A check made by setChecked inside setDisplayLine arrives while isSetting is true and is
        // ignored. Unchecking never forwards a click.
        mRadioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked && !isSetting)
            {
                mContentView.performClick();
            }
        });
    }

    public static ContactToConfirmViewHolder newInstance(
            View itemView)
    {
        return new ContactToConfirmViewHolder(itemView);
    }

    public void setDisplayLine(String displayLine, boolean isSelected, int position)
    {
        try
        {
            // Raised before setChecked so that rebinding an already selected row does not click
            // it; the finally block lowers it again even if a setter throws.
            isSetting = true;
            mTextViewInfo.setText(displayLine);
            mRadioButton.setVisibility(View.VISIBLE);
            mRadioButton.setChecked(isSelected);
            // The position is kept as an Integer tag on the root view, the same view that
            // performClick targets.
            mContentView.setTag(position);
        }
        finally
        {
            isSetting = false;
        }

    }

    public View getContentView()
    {
        return mContentView;
    }
}
