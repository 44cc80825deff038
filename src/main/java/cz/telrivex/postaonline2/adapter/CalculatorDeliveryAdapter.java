/*
 * Lists the delivery options of the calculator and relays service check events from its view
 * holders to an outside listener. Each row is identified by its ident plus price zone, packed into
 * a CalculatorServiceMapKey that looks up both the row's selected services in a map owned by the
 * caller and its expansion state in mExpandedList. Holders report taps and expand or collapse
 * through this adapter, which keeps the expansion list itself and only forwards checks. A changed
 * model for one row comes back in through updateDelivery.
 */
package cz.telrivex.postaonline2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.CalculatorServiceMapKey;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.viewholder.CalculatorDeliveryViewHolder;
import cz.telrivex.postaonline2.webservice.model.CalculatorDeliveryModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CalculatorDeliveryAdapter extends RecyclerView.Adapter<CalculatorDeliveryViewHolder> implements CalculatorDeliveryViewHolder.ICalculatorDeliveryListener {

    /**
     * Held weakly, so the adapter does not keep the listener alive; once it is collected, check
     * events are silently dropped.
     */
    private WeakReference<ICalculatorDeliveryListener> mListener;
    private List<CalculatorDeliveryModel> mDeliveryList;
    /**
     * The caller's map itself, not a copy, so entries the caller adds or removes show up on the
     * next bind; this adapter only reads it.
     */
    private HashMap<CalculatorServiceMapKey, ArrayList<String>> mSelectedServiceMap;
    /**
     * Keys of the rows currently expanded; the whole list is handed to each holder on bind
     * together with its model.
     */
    private List<CalculatorServiceMapKey> mExpandedList;

    public interface ICalculatorDeliveryListener {
        void onCalculatorServiceChecked(final String deliveryIdent, @Nullable final String priceZone, final String serviceIdent, final boolean checked);
    }

    public CalculatorDeliveryAdapter(final ICalculatorDeliveryListener listener, final List<CalculatorDeliveryModel> deliveryList, final HashMap<CalculatorServiceMapKey, ArrayList<String>> selectedServiceMap) {

        mListener = new WeakReference<>(listener);
        mDeliveryList = deliveryList;
        mSelectedServiceMap = selectedServiceMap;
        mExpandedList = new ArrayList<>();
    }

    public void setDeliveryList(final List<CalculatorDeliveryModel> deliveryList) {
        mDeliveryList = deliveryList;
        notifyDataSetChanged();
    }

    public void updateDelivery(final String deliveryIdent, final String priceZone, final CalculatorDeliveryModel deliveryModel) {
        if (mDeliveryList != null) {
            for (int i = 0; i < mDeliveryList.size(); i++) {
                final CalculatorDeliveryModel model = mDeliveryList.get(i);

                // Every row whose ident and price zone both match is replaced and refreshed on its
                // own, so the loop does not stop at the first match and unmatched rows keep their
                // views.
                if (StringUtils.stringEquals(deliveryIdent, model.ident) && StringUtils.stringEquals(priceZone, model.priceZone)) {
                    mDeliveryList.set(i, deliveryModel);
                    notifyItemChanged(i);
                }
            }
        }
    }

    //region ICalculatorDeliveryListener

    @Override
    public void onCalculatorServiceChecked(final String deliveryIdent, @Nullable final String priceZone, final String serviceIdent, final boolean checked) {
        if (mListener != null && mListener.get() != null) {
            mListener.get().onCalculatorServiceChecked(deliveryIdent, priceZone, serviceIdent, checked);
        }
    }

    @Override
    public void onDeliveryExpansion(final int position, final String ident, final String priceZone, final boolean isExpanded) {
        final CalculatorServiceMapKey key = new CalculatorServiceMapKey(ident, priceZone);

        if (isExpanded) {
            // The contains checks keep at most one copy of each key. A fresh key is built for
            // every event, so matching rests on CalculatorServiceMapKey equality.
            if (!mExpandedList.contains(key)) {
                mExpandedList.add(key);
            }
        } else {
            if (mExpandedList.contains(key)) {
                mExpandedList.remove(key);
            }
        }
    }

    //endregion

    @Override
    public CalculatorDeliveryViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_calculator_delivery, parent, false);
        return CalculatorDeliveryViewHolder.newInstance(parent.getContext(), view, this);
    }

    @Override
    public void onBindViewHolder(final CalculatorDeliveryViewHolder holder, final int position) {
        final CalculatorDeliveryModel model = mDeliveryList.get(position);
        CalculatorServiceMapKey key = new CalculatorServiceMapKey(model.ident, model.priceZone);

        // A row without an entry in the selection map is bound with null as its selected services.
        if (mSelectedServiceMap.containsKey(key)) {
            holder.setDeliveryModel(model, mSelectedServiceMap.get(key), mExpandedList);
        } else {
            holder.setDeliveryModel(model, null, mExpandedList);
        }
    }

    @Override
    public int getItemCount() {
        return mDeliveryList != null ? mDeliveryList.size() : 0;
    }
}
