/*
 * Shows a package's barcode, its addressee and an optional ZKV code in a layout that onCreateView
 * inflates into view fields, some of them declared in the base fragment. onActivityCreated then
 * calls updatePackageInfo, which reads mCurrentPackage from the base fragment and does nothing
 * while it is null. The barcode view starts hidden, and this fragment is registered to hear when
 * the barcode has been drawn. Addressee lines appear only for unlocked packages. A non-empty ZKV
 * code turns on its own layout, the barcode label and a longer title, which goes in the tablet
 * header or in the action bar.
 */
package cz.telrivex.postaonline2.fragment.packages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.customview.BarCodeView;
import cz.telrivex.postaonline2.fragment.base.BasePackageBarcodeFragment;

/**
 * Barcode display fragment.
 */
public class PackageBarcodeFragment extends BasePackageBarcodeFragment {

    private static final String TAG = "PackageBarcodeFragment";

    private TextView mTextViewAddresseeLine1;
    private TextView mTextViewAddresseeLine2;
    private TextView mTextViewAddresseeLine3;
    private TextView mTextViewZkvCode;
    private View mTextViewAddressee;
    private View mLayoutZkvCode;
    private TextView mTextViewBarcodeLabel;

    /**
     * Basic constructor, only to set analytics name
     */
    public PackageBarcodeFragment() {
        mAnalyticsName = TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_package_barcode, container, false);

        mViewHeader = v.findViewById(R.id.view_header);
        mButtonBack = v.findViewById(R.id.button_back);
        mBarcodeView = (BarCodeView) v.findViewById(R.id.package_barcode_view);
        mTextViewBarcode = (TextView) v.findViewById(R.id.text_view_barcode);
        mTextViewBarcodeLabel = (TextView) v.findViewById(R.id.text_view_barcode_label);
        mTextViewAddressee = v.findViewById(R.id.text_view_addressee);
        mTextViewAddresseeLine1 = (TextView) v.findViewById(R.id.text_view_addressee_line1);
        mTextViewAddresseeLine2 = (TextView) v.findViewById(R.id.text_view_addressee_line2);
        mTextViewAddresseeLine3 = (TextView) v.findViewById(R.id.text_view_addressee_line3);
        mProgressBar = (ProgressBar) v.findViewById(R.id.package_bar_code_progress);

        // INVISIBLE rather than GONE keeps the barcode's space reserved in the layout while it is
        // hidden; the listener set next goes to this fragment through its base class.
        mBarcodeView.setVisibility(View.INVISIBLE);
        mBarcodeView.setBarCodeDrawnListener(this);

        mLayoutZkvCode = v.findViewById(R.id.layout_zkv_code);
        mTextViewZkvCode = (TextView) v.findViewById(R.id.text_zkv_code);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updatePackageInfo();
    }

    /**
     * This must run after onCreateView has bound the views, since every branch writes to them, and
     * onActivityCreated keeps that order.
     */
    private void updatePackageInfo() {
        if (mCurrentPackage != null) {
            mBarcodeView.setBarCode(mCurrentPackage.getBarcode());
            mTextViewBarcode.setText(mCurrentPackage.getBarcode());

            if (mCurrentPackage.isUnlocked()) {
                mTextViewAddressee.setVisibility(View.VISIBLE);
                mTextViewAddresseeLine1.setText(mCurrentPackage.getAddresseeLine1());
                mTextViewAddresseeLine2.setText(mCurrentPackage.getAddresseeLine2());
                mTextViewAddresseeLine3.setText(mCurrentPackage.getAddresseeLine3());
            } else {
                mTextViewAddressee.setVisibility(View.GONE);
            }

            // An empty code counts the same as null, so either one hides the ZKV layout, leaves
            // the title as it is and hides the barcode label.
            boolean showZkvCode = mCurrentPackage.getZkvCode() != null && !mCurrentPackage.getZkvCode().isEmpty();
            if (showZkvCode) {
                // The text is set only when the code is shown; otherwise the layout is hidden and
                // any old text in it stays unseen.
                mTextViewZkvCode.setText(mCurrentPackage.getZkvCode());
            }
            mLayoutZkvCode.setVisibility(showZkvCode ? View.VISIBLE : View.GONE);

            // Tablets keep their title in a view inside this fragment's own layout, found through
            // getView, while phones change the action bar title instead; without a ZKV code
            // neither title is touched.
            if (showZkvCode && mIsTablet) {
                TextView titleTextView = getView().findViewById(R.id.text_view_tablet_title);
                titleTextView.setText(R.string.action_package_barcode_title_more);
            }

            if (showZkvCode && !mIsTablet) {
                mActionBar.setTitle(R.string.action_package_barcode_title_more);
            }

            mTextViewBarcodeLabel.setVisibility(showZkvCode ? View.VISIBLE : View.GONE);
        }
    }
}
