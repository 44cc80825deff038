/*
 * Shows a header for a delivered package: one text line with the package title and a left button
 * that opens the package detail in evaluation mode. The package can be set at any time through
 * setPackage. If the UI is active it is shown at once; otherwise onActivityCreated shows it once
 * the views exist.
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
import cz.telrivex.postaonline2.activity.base.BaseBottomBarActivity;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.model.PackageItem;
import cz.telrivex.postaonline2.utils.StringUtils;

public class HeaderPackageDeliveredFragment extends BaseUIFragment {

    private TextView mTextViewLine1;
    private Button mButtonLeft;

    /**
     * This stays null until setPackage is called. While it is null, both the text update and the
     * button do nothing.
     */
    private PackageItem mPackageItem;

    private void updatePackageInfo() {
        if (mPackageItem != null) {

            String titleName = StringUtils.isNullOrWhiteSpace(mPackageItem.getName()) ? mPackageItem.getBarcode() : "\"" + mPackageItem.getName() + "\"";

            mTextViewLine1.setText(String.format(getString(R.string.active_header_package_delivered_line1), titleName));
        }
    }

    /**
     * The text is refreshed at once only when the base class reports the UI as active; otherwise
     * the package is just stored and onActivityCreated shows it later.
     */
    public void setPackage(final PackageItem packageItem) {
        mPackageItem = packageItem;

        if (isFragmentUIActive()) {
            updatePackageInfo();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.header_package_delivered, container, false);

        mTextViewLine1 = view.findViewById(R.id.header_line1);
        mButtonLeft = view.findViewById(R.id.button_left);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mButtonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PackageItem must be Serializable for putSerializable to accept it. The keys are
                // literal strings, so whatever reads this bundle must use the same spelling.
                if (mPackageItem != null) {
                    Bundle args = new Bundle();
                    args.putSerializable("Package", mPackageItem);
                    args.putBoolean("Evaluation", true);

                    ((BaseBottomBarActivity) getActivity()).switchToFragment(BaseBottomBarActivity.FRAGMENT_PACKAGE_DETAIL, args, BaseBottomBarActivity.QUEUE_ACTION_RESET);
                }
            }
        });

        // This shows a package that setPackage stored before the views existed.
        updatePackageInfo();
    }
}
