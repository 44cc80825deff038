/*
 * Shows product services as rows with a checkbox and reports check changes to a weakly held
 * listener. Filling a row and user taps both go through the checkbox's change listener, so the
 * isModelUpdate flag tells them apart. The flag is true only while onBindViewHolder runs, and
 * callbacks that arrive during that time are dropped.
 */
package cz.telrivex.postaonline2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.viewholder.ProductServiceViewHolder;
import cz.telrivex.postaonline2.webservice.model.ProductServiceModel;

import java.lang.ref.WeakReference;
import java.util.List;

public class ProductServiceAdapter extends RecyclerView.Adapter<ProductServiceViewHolder> {

    public interface OnProductServiceListener {
        void onProductServiceChecked(ProductServiceModel model, boolean isChecked);
    }

    private List<ProductServiceModel> mProductServiceModelList;
    private WeakReference<OnProductServiceListener> mListener;
    /**
     * True only during onBindViewHolder. It keeps checkbox changes made while binding from being
     * reported as user actions.
     */
    private boolean isModelUpdate;

    public ProductServiceAdapter(List<ProductServiceModel> productServiceModelList, OnProductServiceListener listener) {
        this.mProductServiceModelList = productServiceModelList;
        mListener = new WeakReference<>(listener);
    }

    public void setProductServiceModelList(List<ProductServiceModel> productServiceModelList) {
        this.mProductServiceModelList = productServiceModelList;
        notifyDataSetChanged();
    }

    @Override
    public ProductServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_product_service, parent, false);
        return new ProductServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProductServiceViewHolder viewHolder, int position) {
        // Set before setServiceModel because a recycled holder still carries the listener from its
        // previous bind. If filling the row changes the checkbox, that old listener fires and must
        // see the flag to stay silent.
        isModelUpdate = true;
        try {
            viewHolder.setServiceModel(mProductServiceModelList.get(position));
            // The listener reads the model from the holder at click time instead of capturing
            // position, so it always reports the model that was bound last.
            viewHolder.getCheckBoxIsEnabled().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (!isModelUpdate) {
                        if (mListener.get() != null) {
                            mListener.get().onProductServiceChecked(viewHolder.getServiceModel(), isChecked);
                        }
                    }
                }
            });
        } finally {
            // Cleared in finally so an exception while binding cannot leave the flag set and mute
            // every later check change.
            isModelUpdate = false;
        }
    }

    @Override
    public int getItemCount() {
        return mProductServiceModelList != null ? mProductServiceModelList.size() : 0;
    }
}
