/*
 * Shows the post office closest to the user: its name and address, an open-state text on the left
 * button and a distance on the right button. setPostOffice sets the office and the location
 * together, while onLocationChanged replaces only the location so the distance text can be
 * refreshed for the same office. Both setters redraw only when isFragmentUIActive is true.
 * onActivityCreated wires the buttons and renders the stored state once the views from
 * onCreateView exist.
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

public class HeaderPostOfficeClosestFragment extends BaseUIFragment {

    private Location mLocation;
    private PostOffice mPostOffice;

    private TextView mTextViewLine2;
    private TextView mTextViewLine3;
    private Button mButtonLeft;
    private Button mButtonRight;

    private void updateHeaderInfo() {
        // Without an office nothing is redrawn. A location that arrives first is kept and used
        // later, when setPostOffice or onActivityCreated renders the header.
        if (mPostOffice != null) {
            mTextViewLine2.setText(mPostOffice.getName());
            mTextViewLine3.setText(mPostOffice.getAddressString());
            mButtonLeft.setText(PostOfficeOpenStateHelper.getOpenStateForHeader(requireContext(), mPostOffice));
            // The distance text is built by PostOffice from the stored location. mLocation is
            // whatever the setters last received, including null, and how that case is shown is
            // decided in getDistanceString.
            mButtonRight.setText(mPostOffice.getDistanceString(getContext(), mLocation));
        }
    }

    public void setPostOffice(PostOffice postOffice, Location location) {
        mPostOffice = postOffice;
        mLocation = location;
        if (isFragmentUIActive()) {updateHeaderInfo();}
    }

    /**
     * Keeps the current office and redraws only so that the distance reflects the new location.
     */
    public void onLocationChanged(Location location) {
        mLocation = location;
        if (isFragmentUIActive()) {updateHeaderInfo();}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.header_post_office_closest, container,false);
        mTextViewLine2 = view.findViewById(R.id.header_line2);
        mTextViewLine3 = view.findViewById(R.id.header_line3);
        mButtonLeft = view.findViewById(R.id.button_left);
        mButtonRight = view.findViewById(R.id.button_right);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both buttons open the same screen, with the office post code and the post office list as
        // ListSource. The favourite header sends the favourite list instead.
        mButtonLeft.setOnClickListener(v -> {
            if (mPostOffice != null) {
                Bundle bundle = new Bundle();
                bundle.putString("PostOffice", mPostOffice.getPostcode());
                bundle.putInt("ListSource", BaseBottomBarActivity.FRAGMENT_POST_OFFICE_LIST);
                ((BaseBottomBarActivity)getActivity()).switchToFragment(BaseBottomBarActivity.FRAGMENT_POST_OFFICE_DETAIL, bundle,BaseBottomBarActivity.QUEUE_ACTION_RESET);
            }
        });
        mButtonRight.setOnClickListener(v -> {
            if (mPostOffice != null) {
                Bundle bundle = new Bundle();
                bundle.putString("PostOffice", mPostOffice.getPostcode());
                bundle.putInt("ListSource", BaseBottomBarActivity.FRAGMENT_POST_OFFICE_LIST);
                ((BaseBottomBarActivity)getActivity()).switchToFragment(BaseBottomBarActivity.FRAGMENT_POST_OFFICE_DETAIL, bundle,BaseBottomBarActivity.QUEUE_ACTION_RESET);
            }
        });
        // Renders any office set before the view existed. By this point onCreateView has already
        // filled in the view fields.
        updateHeaderInfo();
    }
}
