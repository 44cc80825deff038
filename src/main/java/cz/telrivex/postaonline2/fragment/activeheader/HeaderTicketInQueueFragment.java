/*
 * Shows the user's ticket number while waiting in a post office queue. The left button opens the
 * queue detail screen for that office, and the right button stops the ticket watcher.
 * setTicketInfo stores the office and the ticket together, but the header text depends only on the
 * ticket; the office is read only when the left button is clicked. The setter redraws only when
 * isFragmentUIActive is true, and onActivityCreated renders the stored ticket after attaching the
 * listeners.
 */
package cz.telrivex.postaonline2.fragment.activeheader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.MainPageActivity;
import cz.telrivex.postaonline2.activity.base.BaseBottomBarActivity;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.model.PostOffice;
import cz.telrivex.postaonline2.service.TicketForegroundService;

public class HeaderTicketInQueueFragment extends BaseUIFragment {
    private String mTicket;
    private PostOffice mPostOffice;

    private TextView mTextViewLine2;
    private Button mButtonLeft;
    private Button mButtonRight;

    private void updateTicketInfo() {
        // While the ticket is null the line keeps whatever text it already had.
        if (mTicket != null) {
            mTextViewLine2.setText(String.format(getString(R.string.active_header_ticket_in_queue_line_2), mTicket));
        }
    }

    public void setTicketInfo(PostOffice postOffice, String ticket) {
        mPostOffice = postOffice;
        mTicket = ticket;
        if (isFragmentUIActive()) {updateTicketInfo();}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.header_ticket_in_queue, container,false);
        mTextViewLine2 = view.findViewById(R.id.header_line2);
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
                // The queue screen gets the office code, the office name and a LatLng built from
                // the office coordinates. Nothing happens before an office is set.
                if (mPostOffice != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("PostOfficeCode", mPostOffice.getPostcode());
                    bundle.putString("PostOfficeName", mPostOffice.getName());
                    bundle.putParcelable("PostOfficeLocation", new LatLng(mPostOffice.getLatitude(), mPostOffice.getLongitude()));
                    MainPageActivity mainPageActivity = ((MainPageActivity)getActivity());
                    // getActivity returns null once the fragment is detached, and in that case the
                    // switch is skipped.
                    if (mainPageActivity != null) {
                        mainPageActivity.switchToFragment(BaseBottomBarActivity.FRAGMENT_QUEUE_DETAIL, bundle, BaseBottomBarActivity.QUEUE_ACTION_RESET);
                    }
                }
            }
        });
        mButtonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs no stored state, so this is the only listener here without a null guard on
                // mPostOffice.
                TicketForegroundService.stopWatcher(getContext(), true);
            }
        });
        updateTicketInfo();
    }

}
