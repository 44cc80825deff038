/*
 * Shows a header for a package that was not collected: the first line names the package, the third
 * line gives the post code of the office storing it, and two buttons either dial that office or
 * open its detail screen. setPackage stores the item and redraws only when isFragmentUIActive is
 * true. Otherwise the text waits for updatePackageInfo at the end of onActivityCreated, which runs
 * after onCreateView has bound the views. Button visibility is worked out again on every update,
 * so a later package without a phone number hides the left button again.
 */
package cz.telrivex.postaonline2.fragment.activeheader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.MainPageActivity;
import cz.telrivex.postaonline2.activity.base.BaseBottomBarActivity;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.model.PackageItem;
import cz.telrivex.postaonline2.utils.ContextExtKt;
import cz.telrivex.postaonline2.utils.StringUtils;

public class HeaderPackageMissedFragment  extends BaseUIFragment {
    private PackageItem mPackageItem;

    private TextView mTextViewLine1;
    private TextView mTextViewLine3;
    private Button mButtonLeft;
    private Button mButtonRight;

    /**
     * Fills both lines and sets both buttons from mPackageItem. It does nothing while no package
     * is set, so the layout's default text stays until one arrives.
     */
    private void updatePackageInfo() {
        if (mPackageItem != null) {
            String name = mPackageItem.getName();
            if (StringUtils.isNullOrWhiteSpace(name) != false) {name = mPackageItem.getBarcode();}
            else {name = "\"" + name + "\"";}
            mTextViewLine1.setText(String.format(getString(R.string.active_header_package_missed_line1), name));
            mTextViewLine3.setText(String.format(getString(R.string.active_header_package_missed_line3), mPackageItem.getStoringPostCode()));
            // INVISIBLE rather than GONE keeps the button's space in the layout while it is
            // hidden.
            mButtonLeft.setVisibility(StringUtils.isNullOrWhiteSpace(mPackageItem.getStoringPostPhone()) != false ? View.INVISIBLE: View.VISIBLE);
            // Only a null post code hides the right button; an empty post code still shows it.
            mButtonRight.setVisibility((mPackageItem.getStoringPostCode() == null ? View.INVISIBLE: View.VISIBLE));
        }
    }

    public void setPackage(PackageItem packageItem) {
        mPackageItem = packageItem;
        if (isFragmentUIActive()) {updatePackageInfo();}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.header_package_missed, container,false);

        mTextViewLine1 = view.findViewById(R.id.header_line1);
        mTextViewLine3 = view.findViewById(R.id.header_line3);
        mButtonLeft = view.findViewById(R.id.button_left);
        mButtonRight = view.findViewById(R.id.button_right);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mButtonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before setPackage has run do nothing.
                if (mPackageItem == null) {return;}
                if (mPackageItem.getStoringPostPhone() != null) {ContextExtKt.tryDialPhoneNumber(requireContext(), mPackageItem.getStoringPostPhone());}
            }
        });
        mButtonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPackageItem == null) {return;}
                if (mPackageItem.getStoringPostCode() != null) {
                    Bundle bundle = new Bundle();
                    // The office detail screen receives the storing office's post code under the
                    // PostOffice key.
                    bundle.putString("PostOffice", mPackageItem.getStoringPostCode());
                    // ListSource is the same value the closest-office header sends with a post
                    // code.
                    bundle.putInt("ListSource", BaseBottomBarActivity.FRAGMENT_POST_OFFICE_LIST);
                    ((MainPageActivity)getActivity()).switchToFragment(BaseBottomBarActivity.FRAGMENT_POST_OFFICE_DETAIL, bundle,BaseBottomBarActivity.QUEUE_ACTION_RESET);
                }
            }
        });
        updatePackageInfo();
    }


}
