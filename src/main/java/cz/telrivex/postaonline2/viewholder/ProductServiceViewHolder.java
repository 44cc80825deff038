/*
 * Shows one ProductServiceModel as a checkbox row and exposes the checkbox and the bound model, so
 * the adapter can react to toggles. getServiceModel returns null until setServiceModel has run.
 */
package cz.telrivex.postaonline2.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.webservice.model.ProductServiceModel;

/**
 * Row with a checkbox for one product service; the checkbox shows whether the service is chosen
 * and is disabled when the service cannot be changed.
 */
public class ProductServiceViewHolder extends RecyclerView.ViewHolder {
    private final CheckBox mCheckBoxIsEnabled;
    private final TextView mTextViewTitle;
    private ProductServiceModel mServiceModel;

    public ProductServiceViewHolder(View itemView) {
        super(itemView);
        mCheckBoxIsEnabled = itemView.findViewById(R.id.checkbox_is_enabled);
        mTextViewTitle = itemView.findViewById(R.id.text_view_title);
    }

    public void setServiceModel(ProductServiceModel serviceModel) {
        mServiceModel = serviceModel;
        mTextViewTitle.setText(serviceModel.getServiceTitle());
        // Both the checked and the enabled state are reset on every bind, so a recycled row does
        // not keep the last model's values. Nothing here writes a toggle back to the model.
        mCheckBoxIsEnabled.setChecked(serviceModel.isChecked());
        mCheckBoxIsEnabled.setEnabled(!serviceModel.isDisabled());
    }

    public ProductServiceModel getServiceModel() {
        return mServiceModel;
    }

    public CheckBox getCheckBoxIsEnabled() {
        return mCheckBoxIsEnabled;
    }
}
