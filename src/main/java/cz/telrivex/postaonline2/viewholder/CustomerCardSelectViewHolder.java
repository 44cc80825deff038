/*
 * Binds a customer card, or the absence of one, to a selection row. A null card stands for the
 * "none" choice, which shows a localized label and hides the card number. The row's root view is
 * exposed so a caller can handle clicks on it.
 */
package cz.telrivex.postaonline2.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.CustomerCard;

public class CustomerCardSelectViewHolder extends RecyclerView.ViewHolder
{
    private final View mViewContent;
    private final TextView mTextViewName;
    private final TextView mTextViewNumber;

    private CustomerCardSelectViewHolder(
            View itemView)
    {
        super(itemView);
        mViewContent = itemView;
        mTextViewName = itemView.findViewById(R.id.text_view_name);
        mTextViewNumber = itemView.findViewById(R.id.text_view_number);
    }

    public static CustomerCardSelectViewHolder newInstance(
            View itemView)
    {
        return new CustomerCardSelectViewHolder(itemView);
    }

    public void setCustomerCard(CustomerCard customerCard)
    {
        if (customerCard != null)
        {
            mTextViewName.setText(customerCard.getAddressLine1());
            mTextViewNumber.setText(customerCard.getCardCode());
            mTextViewNumber.setVisibility(View.VISIBLE);
        }
        else
        {
            // The label comes from the text view's own context, so the caller does not pass one.
            mTextViewName.setText(mTextViewName.getContext().getString(R.string.customer_card_select_none));
            mTextViewNumber.setVisibility(View.GONE);
        }
    }

    public View getContentView()
    {
        return mViewContent;
    }
}
