/*
 * Binds one delivery option in a price-calculator list: its name, formatted price, description, a
 * link, and a collapsible nested list of extra services. The constructor finds the views and wires
 * the nested list and the click handlers. setDeliveryModel must run before any click, because both
 * handlers and the service callback read the stored model or the link tag it sets. Expansion
 * toggles and service checks go up to a weakly held listener, together with the delivery's ident
 * and price zone.
 */
package cz.telrivex.postaonline2.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.adapter.CalculatorServiceAdapter;
import cz.telrivex.postaonline2.infrastructure.DeliveryLinkHelper;
import cz.telrivex.postaonline2.model.CalculatorServiceMapKey;
import cz.telrivex.postaonline2.utils.StringFormatting;
import cz.telrivex.postaonline2.utils.ViewWorkUtils;
import cz.telrivex.postaonline2.webservice.model.CalculatorDeliveryModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CalculatorDeliveryViewHolder extends RecyclerView.ViewHolder implements CalculatorServiceAdapter.ICalculatorServiceListener {
    private final TextView mTextViewTitle;
    private final TextView mTextViewPrice;
    private final TextView mTextViewDescription;
    private final TextView mTextViewLink;
    private final View mButtonServices;
    private final View mViewServices;
    private final RecyclerView mRecyclerView;

    /**
     * Held weakly so this holder does not keep the listener alive; once the listener is collected,
     * callbacks are silently skipped.
     */
    @NonNull
    private WeakReference<ICalculatorDeliveryListener> mListener;
    private CalculatorServiceAdapter mAdapter;
    private CalculatorDeliveryModel mDeliveryModel;

    /**
     * Sets up the nested services list with a vertical linear layout. Fixed size is off because
     * the item count changes with each bound model.
     */
    private void prepareRecyclerView(@NonNull Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(false);

        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Gives each service item 5 px on every side, so two neighbouring items end up 10
                // px apart.
                outRect.set(5, 5, 5, 5);
            }
        });

        // The holder registers itself as the adapter's listener, so service checks arrive in
        // onCalculatorServiceChecked below.
        mAdapter = new CalculatorServiceAdapter(this, null);

        mRecyclerView.setAdapter(mAdapter);
    }

    private void prepareButtons() {
        mButtonServices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the selected state first; both the expand or collapse and the value
                // reported to the listener follow the new state.
                mButtonServices.setSelected(!mButtonServices.isSelected());

                if (mButtonServices.isSelected()) {
                    ViewWorkUtils.expand(mViewServices);
                } else {
                    ViewWorkUtils.collapse(mViewServices);
                }

                if (mListener != null && mListener.get() != null) {
                    // setDeliveryModel rebuilds the expanded state from expandedKeys on every
                    // bind, so a toggle survives recycling only if the listener records it there.
                    mListener.get().onDeliveryExpansion(getAdapterPosition(), mDeliveryModel.ident, mDeliveryModel.priceZone, mButtonServices.isSelected());
                }

                mButtonServices.requestFocus();
            }
        });

        mTextViewLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL comes from the tag that setDeliveryModel stores, and it opens in
                // whatever app handles ACTION_VIEW for it.
                Uri uri = Uri.parse(v.getTag().toString());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void onCalculatorServiceChecked(final String ident, final boolean checked) {
        if (mListener != null && mListener.get() != null) {
            mListener.get().onCalculatorServiceChecked(mDeliveryModel.ident, mDeliveryModel.priceZone, ident, checked);
        }
    }

    private CalculatorDeliveryViewHolder(@NonNull Context context, @NonNull View itemView, @NonNull ICalculatorDeliveryListener listener) {
        super(itemView);

        mListener = new WeakReference<>(listener);

        mTextViewTitle = itemView.findViewById(R.id.text_view_title);
        mTextViewPrice = itemView.findViewById(R.id.text_view_package_price);
        mTextViewDescription = itemView.findViewById(R.id.text_view_description);
        mTextViewLink = itemView.findViewById(R.id.text_view_link);
        mButtonServices = itemView.findViewById(R.id.button_services);
        mViewServices = itemView.findViewById(R.id.view_services);
        mRecyclerView = itemView.findViewById(R.id.recycler_view);

        // Starts selected, but setDeliveryModel overwrites this from expandedKeys on each bind.
        mButtonServices.setSelected(true);

        prepareRecyclerView(context);
        prepareButtons();
    }

    public static CalculatorDeliveryViewHolder newInstance(@NonNull Context context, @NonNull View itemView, @NonNull ICalculatorDeliveryListener listener) {
        return new CalculatorDeliveryViewHolder(context, itemView, listener);
    }

    public void setDeliveryModel(@NonNull CalculatorDeliveryModel deliveryModel, @NonNull ArrayList<String> checkedServices, @NonNull List<CalculatorServiceMapKey> expandedKeys) {
        this.mDeliveryModel = deliveryModel;

        mTextViewTitle.setText(deliveryModel.name);
        mTextViewPrice.setText(StringFormatting.formatCurrency(mTextViewPrice.getContext(), deliveryModel.price));
        mTextViewDescription.setText(deliveryModel.description);
        mTextViewLink.setTag(DeliveryLinkHelper.getLinkUrl(deliveryModel.ident));

        // Refreshes the nested list with this delivery's services and the service ids already
        // checked.
        mAdapter.setServiceList(deliveryModel.serviceList, checkedServices);

        // Looks up a key built from ident and price zone, which relies on CalculatorServiceMapKey
        // equality. Visibility and button state are set directly here, without the expand or
        // collapse helper that clicks use.
        if (expandedKeys.contains(new CalculatorServiceMapKey(deliveryModel.ident, deliveryModel.priceZone))) {
            mViewServices.setVisibility(View.VISIBLE);
            mButtonServices.setSelected(true);
        } else {
            mViewServices.setVisibility(View.GONE);
            mButtonServices.setSelected(false);
        }
    }

    public interface ICalculatorDeliveryListener {
        void onDeliveryExpansion(final int position, final String ident, String priceZone, final boolean expanded);
        void onCalculatorServiceChecked(final String deliveryIdent, final String priceZone, final String serviceIdent, final boolean selected);
    }
}
