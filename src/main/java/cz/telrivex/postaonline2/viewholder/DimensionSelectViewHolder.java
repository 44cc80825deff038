/*
 * Holds a list row that shows the name of one selectable calculator parameter and exposes the
 * row's root view through getContentView for click handling.
 */
package cz.telrivex.postaonline2.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.CalculatorSelectParamModel;

public class DimensionSelectViewHolder extends RecyclerView.ViewHolder
{
    private final View mViewContent;
    private final TextView mTextViewName;

    private DimensionSelectViewHolder(
            View itemView)
    {
        super(itemView);
        mViewContent = itemView;
        mTextViewName = itemView.findViewById(R.id.text_view_name);

    }

    public static DimensionSelectViewHolder newInstance(
            View itemView)
    {
        return new DimensionSelectViewHolder(itemView);
    }

    /**
     * Only the name is shown; dimension must not be null.
     */
    public void setDimension(CalculatorSelectParamModel dimension)
    {
        mTextViewName.setText(dimension.getName());
    }

    public View getContentView()
    {
        return mViewContent;
    }
}
