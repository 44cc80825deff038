/*
 * Lists the options for a changed delivery date, tracks the chosen one by ident and holds a
 * courier phone number typed into a row. Holders report either a content tap, which selects the
 * option and notifies the weakly held listener, or phone input, which only stores the number.
 * setCourierPhoneError raises an error flag on phone-required rows, and any later selection clears
 * it. The selection, phone and flag are passed to every row on bind.
 */
package cz.telrivex.postaonline2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.viewholder.ChangeDeliveryDateOptionViewHolder;
import cz.telrivex.postaonline2.webservice.model.ChangeDeliveryDateOptionModel;

import java.lang.ref.WeakReference;
import java.util.List;

public class ChangeDeliveryDateOptionAdapter extends RecyclerView.Adapter<ChangeDeliveryDateOptionViewHolder> implements ChangeDeliveryDateOptionViewHolder.OnClickListener {

    public interface SelectionListener {
        void onDeliveryDateOptionSelected(final ChangeDeliveryDateOptionModel model);
    }

    private List<ChangeDeliveryDateOptionModel> mOptionList;
    private Integer mSelectedIdent;
    private String mPhone;
    /**
     * One flag for the whole list, but setCourierPhoneError refreshes only the rows whose model
     * requires a phone.
     */
    private boolean mPhoneRequired;


    private WeakReference<SelectionListener> mListener;

    public ChangeDeliveryDateOptionAdapter(final List<ChangeDeliveryDateOptionModel> optionList, final SelectionListener listener) {

        mOptionList = optionList;
        mListener = new WeakReference<>(listener);
    }

    public void setOptionList(final List<ChangeDeliveryDateOptionModel> optionList) {
        mOptionList = optionList;
        // The selection is cleared for a new list, while the stored phone number is kept.
        mSelectedIdent = null;
        notifyDataSetChanged();
    }

    public String getCourierPhone() {
        // The last number reported by a holder; null if none has been typed.
        return mPhone;
    }

    public void setCourierPhoneError() {
        for (int i = 0; i < mOptionList.size(); i++) {
            ChangeDeliveryDateOptionModel model = mOptionList.get(i);
            if (model.isPhoneRequired) {
                mPhoneRequired = true;
                notifyItemChanged(i);
            }
        }
    }

    //region ChangeDeliveryDateOptionViewHolder.OnClickListener

    @Override
    public void onContentClicked(final ChangeDeliveryDateOptionViewHolder viewHolder, boolean isPhoneInput) {

        final int position = viewHolder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        final ChangeDeliveryDateOptionModel model = mOptionList.get(position);

        if (isPhoneInput) {
            // Phone input updates only the stored number, without changing the selection or
            // redrawing rows.
            mPhone = viewHolder.getPhone();
        } else {
            // Choosing any option clears the phone error before the full redraw.
            mPhoneRequired = false;

            mSelectedIdent = model.ident;
            notifyDataSetChanged();

            if (mListener.get() != null) {
                mListener.get().onDeliveryDateOptionSelected(model);
            }
        }
    }

    //endregion

    @Override
    public ChangeDeliveryDateOptionViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_change_delivery_date_option, parent, false);
        return ChangeDeliveryDateOptionViewHolder.newInstance(view, this);
    }

    @Override
    public void onBindViewHolder(final ChangeDeliveryDateOptionViewHolder holder, final int position) {
        holder.setModel(mOptionList.get(position), mSelectedIdent, mPhone, mPhoneRequired);
    }

    @Override
    public int getItemCount() {
        return mOptionList != null ? mOptionList.size() : 0;
    }
}
