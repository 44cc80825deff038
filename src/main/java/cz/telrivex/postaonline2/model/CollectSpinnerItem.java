/*
 * Wraps an optional product service as a spinner entry whose label is the service's title.
 */
package cz.telrivex.postaonline2.model;

import android.content.Context;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.webservice.model.ProductServiceModel;

public class CollectSpinnerItem {
    private ProductServiceModel mService;
    private Context mContext;

    public CollectSpinnerItem (Context ctx, ProductServiceModel service) {
        mContext = ctx;
        mService = service;
    }

    /**
     * A null service falls back to the pickup_update_package_collect_no string resource, which is
     * why the Context is kept.
     */
    @Override
    public String toString () {
        if (getService() != null)
            return getService().getServiceTitle();
        else
            return mContext.getString(R.string.pickup_update_package_collect_no);
    }

    public ProductServiceModel getService () {
        return mService;
    }
}
