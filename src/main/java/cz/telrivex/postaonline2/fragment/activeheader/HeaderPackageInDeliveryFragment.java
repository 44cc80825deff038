/*
 * Shows a header for a package that is on its way: a title line, a left button that dials the
 * package's phone number, and a right button that opens the package detail. The package can arrive
 * through setPackage before or after the view exists. It is shown at once if the UI is active, and
 * otherwise in onActivityCreated. The left button is hidden whenever the package has no usable
 * phone number.
 */
package cz.telrivex.postaonline2.fragment.activeheader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.MainPageActivity;
import cz.telrivex.postaonline2.activity.base.BaseBottomBarActivity;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.model.PackageItem;
import cz.telrivex.postaonline2.utils.ContextExtKt;
import cz.telrivex.postaonline2.utils.StringUtils;

public class HeaderPackageInDeliveryFragment extends BaseUIFragment {

    private TextView mTextViewLine1;
    private Button mButtonLeft;
    private Button mButtonRight;

    /**
     * This is null until setPackage is called; until then, all three views keep their layout
     * defaults and both buttons do nothing.
     */
    private PackageItem mPackageItem;

    /**
     * Example: the name null gives the barcode as the title, and the name Shoes gives it in
     * quotation marks.
     */
    private void updatePackageInfo() {
        if (mPackageItem != null) {

            String titleName = StringUtils.isNullOrWhiteSpace(mPackageItem.getName()) ? mPackageItem.getBarcode() : "\"" + mPackageItem.getName() + "\"";

            mTextViewLine1.setText(String.format(getString(R.string.active_header_package_in_delivery_line1), titleName));

            // INVISIBLE rather than GONE keeps the button's space, so the other views do not
            // shift. A phone number of only spaces counts as missing.
            mButtonLeft.setVisibility(StringUtils.isNullOrWhiteSpace(mPackageItem.getPhoneNumber()) ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * The text is refreshed immediately only if the base class reports the UI as active; otherwise
     * the item waits for onActivityCreated.
     */
    public void setPackage(final PackageItem packageItem) {
        mPackageItem = packageItem;

        if( isFragmentUIActive() ) {
            updatePackageInfo();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.header_package_in_delivery, container, false);

        mTextViewLine1 = view.findViewById(R.id.header_line1);
        mButtonLeft = view.findViewById(R.id.button_left);
        mButtonRight = view.findViewById(R.id.button_right);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mButtonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is invisible for a blank number, so the null check here only stops a
                // tap when no package or number is present at all.
                if (mPackageItem != null && mPackageItem.getPhoneNumber() != null) {
                    // requireContext throws if the fragment is no longer attached to a context.
                    ContextExtKt.tryDialPhoneNumber(requireContext(), mPackageItem.getPhoneNumber());
                }
            }
        });

        mButtonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the delivered header, this sends no Evaluation flag. It casts the host to
                // MainPageActivity, so another host type throws a ClassCastException on tap.
                if (mPackageItem != null) {
                    Bundle args = new Bundle();
                    args.putSerializable("Package", mPackageItem);

                    ((MainPageActivity)getActivity()).switchToFragment(BaseBottomBarActivity.FRAGMENT_PACKAGE_DETAIL, args, BaseBottomBarActivity.QUEUE_ACTION_RESET);
                }
            }
        });

        // This shows a package that setPackage stored before the views existed, including whether
        // the left button is visible.
        updatePackageInfo();
    }
}
