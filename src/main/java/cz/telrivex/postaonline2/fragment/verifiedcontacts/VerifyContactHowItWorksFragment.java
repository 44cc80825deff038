/*
 * Explains how contact verification works for one service, then moves on to contact creation. The
 * service passed to newInstance is read in onViewCreated. onActivityCreated sets the title and, on
 * phones, the back icon, and fills three HTML texts; the third text and the button label depend on
 * the service. Continue replaces the container with VerifyContactCreateFragment for the same
 * service and puts this screen on the back stack.
 */
package cz.telrivex.postaonline2.fragment.verifiedcontacts;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.VerifiedContactsActivity;
import cz.telrivex.postaonline2.fragment.base.BaseDetailFragment;
import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContact.Service;

public class VerifyContactHowItWorksFragment extends BaseDetailFragment {

    private static final String TAG = "VerifyContactHowItWorksFragment";

    /**
     * Key under which newInstance stores the service and onViewCreated reads it back.
     */
    private static final String ARG_VERIFIED_CONTACT_TYPE = "verified_contact_type";

    private Button mButtonContinue;
    private TextView mTextViewHiw1;
    private TextView mTextViewHiw2;
    private TextView mTextViewHiw3;

    /**
     * Set in onActivityCreated and cleared in onDetach; the continue listener dereferences it.
     */
    private VerifiedContactsActivity mParentActivity;

    private Service mType;

    // region Constructors / Creating
    public VerifyContactHowItWorksFragment() {
        this.mAnalyticsName = TAG;
    }

    public static Fragment newInstance(Service type) {
        Fragment fragment = new VerifyContactHowItWorksFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_VERIFIED_CONTACT_TYPE, type);
        fragment.setArguments(bundle);

        return fragment;
    }
    // endregion

    // region Fragment Lifecycle

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verify_contact_how_it_works, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTextViewHiw1 = view.findViewById(R.id.txt_hiw_1);
        mTextViewHiw2 = view.findViewById(R.id.txt_hiw_2);
        mTextViewHiw3 = view.findViewById(R.id.txt_hiw_3);
        mButtonContinue = view.findViewById(R.id.button_continue);
        // Read before the listener is set, so the listener passes this same service to the next
        // fragment.
        mType = (Service) this.getArguments().getSerializable(ARG_VERIFIED_CONTACT_TYPE);

        // Because of addToBackStack, back from the creation screen returns here.
        mButtonContinue.setOnClickListener(v -> {
            // Create, start, commit fragment transaction
            this.mParentActivity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, VerifyContactCreateFragment.newInstance(mType))
                    .addToBackStack("action_verified_contacts_verify_contact")
                    .commit();
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mParentActivity = (VerifiedContactsActivity) getActivity();
        ActionBar actionBar = mParentActivity.getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.verified_contacts_common_how_it_works));
            mParentActivity.hideAppBarMessage();
        }

        // Phones only: the toolbar is looked up in the parent activity's layout and gets the back
        // icon. mIsTablet and mToolbar come from the base class.
        if (mIsTablet == false) {
            mToolbar = (Toolbar) mParentActivity.findViewById(R.id.toolbar);
            mToolbar.setNavigationIcon(R.drawable.icon_back);
        }

        // HTML text
        mTextViewHiw1.setText(Html.fromHtml(getString(R.string.verified_contacts_how_it_works_1)));
        mTextViewHiw2.setText(Html.fromHtml(getString(R.string.verified_contacts_how_it_works_2)));

        // ANZ and ZKV share the continue label. Any other service, null included, gets the DZD
        // text and label.
        if (mType == Service.ANZ) {
            mTextViewHiw3.setText(Html.fromHtml(getString(R.string.verified_contacts_how_it_works_3_anz)));
            mButtonContinue.setText(R.string.verified_contacts_how_it_works_continue);
        } else if (mType == Service.ZKV) {
            mTextViewHiw3.setText(Html.fromHtml(getString(R.string.verified_contacts_how_it_works_3_kvz)));
            // Only the ZKV text is given LinkMovementMethod, so only links in that text respond to
            // taps.
            mTextViewHiw3.setMovementMethod(LinkMovementMethod.getInstance());
            mButtonContinue.setText(R.string.verified_contacts_how_it_works_continue);
        } else {
            mTextViewHiw3.setText(Html.fromHtml(getString(R.string.verified_contacts_how_it_works_3_dzd)));
            mButtonContinue.setText(R.string.verified_contacts_how_it_works_continue_dzd);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment holds no reference to the activity.
        this.mParentActivity = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    // endregion
}
