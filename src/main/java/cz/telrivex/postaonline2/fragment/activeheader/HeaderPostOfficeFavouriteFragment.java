/*
 * Renders the favourite post office with its name, address, open state and distance, and opens the
 * office detail screen from either button. State comes in through setPostOffice or
 * onLocationChanged. Each of these stores its values and redraws only when isFragmentUIActive is
 * true. onActivityCreated renders the stored values after attaching the listeners, so calls made
 * before the view exists are not lost. onLocationChanged leaves the office unchanged and only
 * refreshes the distance text.
 */
package cz.telrivex.postaonline2.fragment.activeheader;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseBottomBarActivity;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.infrastructure.PostOfficeOpenStateHelper;
import cz.telrivex.postaonline2.model.PostOffice;

/**
 * Header for the favourite post office. It mirrors the closest-office header, but both buttons
 * send the favourite list as ListSource.
 */
public class HeaderPostOfficeFavouriteFragment extends BaseUIFragment {
    /**
     * Last location received, used only for the distance on the right button. It can be replaced
     * without changing the office.
     */
    private Location mLocation;
    private PostOffice mPostOffice;

    private TextView mTextViewLine2;
    private TextView mTextViewLine3;
    private Button mButtonLeft;
    private Button mButtonRight;

    private void updateHeaderInfo() {
        // An unset office leaves every view as it is, even when a location has already arrived.
        if (mPostOffice != null) {
            mTextViewLine2.setText(mPostOffice.getName());
            mTextViewLine3.setText(mPostOffice.getAddressString());
            mButtonLeft.setText(PostOfficeOpenStateHelper.getOpenStateForHeader(requireContext(), mPostOffice));
            // Uses getContext, while the open-state line uses requireContext. Both run only from
            // the setters' guarded path or from onActivityCreated.
            mButtonRight.setText(mPostOffice.getDistanceString(getContext(), mLocation));
        }
    }

    public void setPostOffice(PostOffice postOffice, Location location) {
        mPostOffice = postOffice;
        mLocation = location;
        if (isFragmentUIActive()) {updateHeaderInfo();}
    }

    /**
     * Redraws the whole header, not just the distance, because updateHeaderInfo always sets all
     * four views.
     */
    public void onLocationChanged(Location location) {
        mLocation = location;
        if (isFragmentUIActive()) {updateHeaderInfo();}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.header_post_office_favourite, container,false);
        mTextViewLine2 = view.findViewById(R.id.header_line2);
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
                // Clicks that arrive before an office is set do nothing.
                if (mPostOffice != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("PostOffice", mPostOffice.getPostcode());
                    // The ListSource separates this entry from the closest-office header, which
                    // opens the same screen.
                    bundle.putInt("ListSource", BaseBottomBarActivity.FRAGMENT_POST_OFFICE_FAVOURITE);
                    ((BaseBottomBarActivity)getActivity()).switchToFragment(BaseBottomBarActivity.FRAGMENT_POST_OFFICE_DETAIL, bundle,BaseBottomBarActivity.QUEUE_ACTION_RESET);
                }
            }
        });
        mButtonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPostOffice != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("PostOffice", mPostOffice.getPostcode());
                    // This is the same bundle as the left button's, so both buttons open one
                    // screen with one source.
                    bundle.putInt("ListSource", BaseBottomBarActivity.FRAGMENT_POST_OFFICE_FAVOURITE);
                    ((BaseBottomBarActivity)getActivity()).switchToFragment(BaseBottomBarActivity.FRAGMENT_POST_OFFICE_DETAIL, bundle,BaseBottomBarActivity.QUEUE_ACTION_RESET);
                }
            }
        });
        // Shows an office passed to setPostOffice before the views were bound in onCreateView.
        updateHeaderInfo();
    }
}
