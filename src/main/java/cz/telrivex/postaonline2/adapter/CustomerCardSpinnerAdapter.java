/*
 * Feeds customer card codes to a Spinner through the plain BaseAdapter contract. The list is set
 * after construction and may be null until then, which leaves the spinner empty. Each row shows
 * only the card code in the text1 view of its layout.
 */
package cz.telrivex.postaonline2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.CustomerCard;

import java.util.List;

public class CustomerCardSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    private List<CustomerCard> mCustomerCardList;
    private Context mContext;

    public CustomerCardSpinnerAdapter(Context context) {
        mContext = context;
    }

    public void setCustomerCardList(List<CustomerCard> customerCardList) {
        mCustomerCardList = customerCardList;
        notifyDataSetChanged();
    }

    public List<CustomerCard> getCustomerCardList() {
        return mCustomerCardList;
    }

    @Override
    public int getCount() {
        return mCustomerCardList == null ? 0 : mCustomerCardList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCustomerCardList == null ? null : mCustomerCardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id refers to a different card after the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused; a new one is inflated only when none is offered, and null is
        // returned if the inflater service is unavailable.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater != null ? inflater.inflate(R.layout.spinner_item_customer_card, null) : null;
        }

        if (convertView!=null) {
            TextView textView =(TextView) convertView.findViewById(android.R.id.text1);
            // The row layout must contain a TextView with id android.R.id.text1.
            textView.setText( String.format("%s", mCustomerCardList.get(position).getCardCode()));
        }

        return convertView;
    }

}
