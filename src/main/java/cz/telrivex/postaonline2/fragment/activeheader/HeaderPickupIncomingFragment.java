/*
 * Shows a header announcing an incoming pickup, with one button that opens the detail screen for
 * that pickup. setPickup stores the pickup and redraws only when isFragmentUIActive is true. The
 * views come from onCreateView, and onActivityCreated attaches the click listener and then renders
 * whatever pickup is already stored.
 */
package cz.telrivex.postaonline2.fragment.activeheader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseBottomBarActivity;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.model.Pickup;
import cz.telrivex.postaonline2.utils.StringUtils;

public class HeaderPickupIncomingFragment  extends BaseUIFragment {
    private Pickup mPickup;

    private TextView mTextViewLine1;
    private Button mButtonLeft;

    private void updatePickupInfo() {
        if (mPickup != null) {
            String name = mPickup.getName();
            // Uses the same naming rule as the package header: a blank name falls back to the
            // unquoted barcode, and any other name is shown in double quotes.
            if (StringUtils.isNullOrWhiteSpace(name) != false) {name = mPickup.getBarcode();}
            else {name = "\"" + name + "\"";}
            mTextViewLine1.setText(String.format(getString(R.string.active_header_pickup_incoming_line1), name));
        }
    }

    public void setPickup(Pickup pickup) {
        mPickup = pickup;
        // A pickup set before the view exists is rendered later by the updatePickupInfo call in
        // onActivityCreated.
        if (isFragmentUIActive()) {updatePickupInfo();}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.header_pickup_incoming, container,false);

        mTextViewLine1 = view.findViewById(R.id.header_line1);
        mButtonLeft = view.findViewById(R.id.button_left);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mButtonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before a pickup is set do nothing.
                if (mPickup == null) {return;}
                Bundle bundle = new Bundle();
                // The whole Pickup object is passed under the Pickup key rather than an
                // identifier, so Pickup must stay Serializable for this call to compile.
                bundle.putSerializable("Pickup", mPickup);
                ((BaseBottomBarActivity)getActivity()).switchToFragment(BaseBottomBarActivity.FRAGMENT_PICKUP_DETAIL, bundle, BaseBottomBarActivity.QUEUE_ACTION_RESET);
            }
        });
        updatePickupInfo();
    }


}
