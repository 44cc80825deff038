/*
 * Inflates an information header whose left button, wired in onActivityCreated, switches the host
 * activity to one fixed screen. It passes no argument bundle and uses QUEUE_ACTION_RESET. The
 * button is found in onCreateView, so that method has to run before the listener can be attached.
 */
package cz.telrivex.postaonline2.fragment.activeheader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseBottomBarActivity;

/**
 * Header whose left button switches the bottom-bar activity to the pickup update.
 */
public class HeaderInfoPickupFragment extends Fragment {

    /**
     * This stays null until onCreateView has inflated the layout and looked up the button.
     */
    private Button mButtonLeft;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.header_info_pickup, container, false);

        mButtonLeft = view.findViewById(R.id.button_left);

        return view;
    }

    /**
     * The host is cast to BaseBottomBarActivity only inside onClick, so a host of another type
     * fails with a ClassCastException on the first tap.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mButtonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseBottomBarActivity)getActivity()).switchToFragment(BaseBottomBarActivity.FRAGMENT_PICKUP_UPDATE, null, BaseBottomBarActivity.QUEUE_ACTION_RESET);
            }
        });
    }
}
