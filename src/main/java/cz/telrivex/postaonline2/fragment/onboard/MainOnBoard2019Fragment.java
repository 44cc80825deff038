/*
 * Shows one onboarding page and picks its two text lines, its image and sometimes its
 * middle-button label from a page-type string. The type is stored in the arguments by newInstance
 * or set through setType, read in onCreate and again in onCreateView, and applied in
 * onActivityCreated after the views are found. Both button clicks go, with the type, to the host
 * activity through this class's own nested OnBoardButtonsListener.
 */
package cz.telrivex.postaonline2.fragment.onboard;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.utils.StringUtils;

/**
 * A single onboarding page, its content chosen by the page type.
 */
public class MainOnBoard2019Fragment extends Fragment implements View.OnClickListener {

    /**
     * Arguments key under which newInstance stores the page type.
     */
    public static final String TYPE_NAME_KEY = "type";

    /**
     * Page types compared case-sensitively by the switch in onActivityCreated. A string that
     * matches none leaves the page unchanged.
     */
    public static final String PAGE_PICKUP = "Pickup";
    public static final String PAGE_NEW_FUNCTIONS = "PageNewFucntions";
    public static final String PAGE_EASIER_TRACK = "PageEasierTrack";
    public static final String PAGE_ZDO = "PageZDO";
    public static final String PAGE_CUSTOMER_CARD = "PageCustomerCard";
    public static final String PAGE_TICKET = "PageTicketSystem";




    /**
     * Null, blank or unmatched values keep the text, image and button labels from
     * fragment_item_on_board.
     */
    private String mType;
    private OnBoardButtonsListener mParent;
    private Button mMiddleButton;
    private Button mTopButton;
    private TextView mTextViewOne;
    private TextView mTextViewTwo;
    private ImageView mImageView;

    /**
     * Null or blank input is ignored, so the type cannot be cleared here. Arguments containing
     * TYPE_NAME_KEY replace this value when onCreateView runs.
     */
    public void setType(String type) {
        if (!StringUtils.isNullOrWhiteSpace(type)) {
            mType = type;
        }
    }

    /**
     * The type goes into the arguments so it survives the system recreating the fragment, which a
     * setType value does not.
     */
    public static MainOnBoard2019Fragment newInstance(String type) {
        MainOnBoard2019Fragment fragment = new MainOnBoard2019Fragment();
        Bundle args = new Bundle();
        args.putString(TYPE_NAME_KEY, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * mType changes only when the key exists, and becomes null if null was stored under it.
     */
    private void readBundle(Bundle bundle) {

        if (bundle != null) {
            if (bundle.containsKey(TYPE_NAME_KEY)) {
                mType = bundle.getString(TYPE_NAME_KEY);
            }
        }
    }

    /**
     * The listener is set only on the two buttons. Anything that is not the middle button is
     * reported as the top button.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.on_board_button_middle) {
            mParent.onMiddleButtonClicked(mType);
        } else {
            mParent.onTopButtonClicked(mType);
        }
    }

    /**
     * This nested type is separate from any same-named interface elsewhere. The host must
     * implement this one for the cast in onActivityCreated to succeed.
     */
    public interface OnBoardButtonsListener {

        void onMiddleButtonClicked(String firstPurpose);

        void onTopButtonClicked(String firstPurpose);
    }

    public MainOnBoard2019Fragment() {
        // Required empty public constructor
    }

    //region LifeCycle

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built with the empty constructor instead of
        // newInstance, and then mType keeps any value set through setType.
        if (getArguments() != null) {
            mType = getArguments().getString(TYPE_NAME_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reading the arguments again here means they take priority over a setType call made
        // between onCreate and onCreateView.
        readBundle(getArguments());

        View resultView = inflater.inflate(R.layout.fragment_item_on_board, container, false);

        mTextViewOne = resultView.findViewById(R.id.on_board_text_line1);
        mTextViewTwo = resultView.findViewById(R.id.on_board_text_line2);
        mImageView = resultView.findViewById(R.id.on_board_image);
        mMiddleButton = resultView.findViewById(R.id.on_board_button_middle);
        mTopButton = resultView.findViewById(R.id.on_board_button_top);

        return resultView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        Resources res = getResources();
        // A host activity that does not implement this class's OnBoardButtonsListener causes a
        // ClassCastException here.
        mParent = (OnBoardButtonsListener) getActivity();

        mMiddleButton.setOnClickListener(this);
        mTopButton.setOnClickListener(this);

        if (!StringUtils.isNullOrWhiteSpace(mType)) {
            switch (mType) {
                // The customer card and pickup pages also switch the middle button to its
                // alternate label. The other four pages leave it as the layout defines.
                case PAGE_CUSTOMER_CARD:
                    mTextViewOne.setText(res.getString(R.string.on_board_customer_card_line1));
                    mTextViewTwo.setText(res.getString(R.string.on_board_customer_card_line2));
                    mImageView.setImageResource(R.drawable.icon_on_board_customer_card);
                    mMiddleButton.setText(R.string.on_board_button_middle_alternate);
                    break;
                case PAGE_PICKUP:
                    mTextViewOne.setText(res.getString(R.string.on_board_pickup_line1));
                    mTextViewTwo.setText(res.getString(R.string.on_board_pickup_line2));
                    mImageView.setImageResource(R.drawable.icon_on_board_pickup);
                    mMiddleButton.setText(R.string.on_board_button_middle_alternate);
                    break;
                case PAGE_TICKET:
                    mTextViewOne.setText(res.getString(R.string.on_board_ticket_line_1));
                    mTextViewTwo.setText(res.getString(R.string.on_board_ticket_line_2));
                    mImageView.setImageResource(R.drawable.icon_on_board_ticket);
                    break;
                case PAGE_ZDO:
                    mTextViewOne.setText(res.getString(R.string.on_board_zdo_line1));
                    mTextViewTwo.setText(res.getString(R.string.on_board_zdo_line2));
                    mImageView.setImageResource(R.drawable.icon_on_board_zdo);
                    break;
                case PAGE_EASIER_TRACK:
                    mTextViewOne.setText(res.getString(R.string.on_board_easier_track_line1));
                    mTextViewTwo.setText(res.getString(R.string.on_board_easier_track_line2));
                    mImageView.setImageResource(R.drawable.icon_on_board_track);
                    break;
                case PAGE_NEW_FUNCTIONS:
                    mTextViewOne.setText(res.getString(R.string.on_board_new_design_line1));
                    mTextViewTwo.setText(res.getString(R.string.on_board_new_design_line2));
                    mImageView.setImageResource(R.drawable.icon_on_board_new_design);
                    break;
            }
        }
    }

    //endregion
}
