/*
 * Shows a header for a verified contact. The message text, the button label and the service icon
 * all come from the VerifiedContact, and clicking the button starts the flow the contact has
 * requested. setVerifiedContact redraws only when isFragmentUIActive is true, and
 * onActivityCreated renders the stored contact once onCreateView has bound the views.
 */
package cz.telrivex.postaonline2.fragment.activeheader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContact;

public class HeaderVerifiedContactsFragment  extends BaseUIFragment {
    private VerifiedContact mVerifiedContact;

    private ImageView mImageView;
    private TextView mTextViewLine1;
    private Button mButton;

    private void updateHeaderInfo() {
        if (mVerifiedContact != null) {
            mTextViewLine1.setText(mVerifiedContact.getHeaderMessage(getContext()));
            mButton.setText(mVerifiedContact.getHeaderButtonText(getContext()));
            // getService() must not return null here, because its icon is read without any check.
            mImageView.setImageResource(mVerifiedContact.getService().getIcon());
        }
    }

    public void setVerifiedContact(VerifiedContact verifiedContact) {
        mVerifiedContact = verifiedContact;
        if (isFragmentUIActive()) {updateHeaderInfo();}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.header_verified_contact, container,false);

        mImageView = view.findViewById(R.id.icon_vc_service);
        mTextViewLine1 = view.findViewById(R.id.header_line1);
        mButton = view.findViewById(R.id.button);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mButton.setOnClickListener(v -> {
            // A click before a contact is set does nothing.
            if (mVerifiedContact == null) {return;}
            // The parent fragment is handed to the flow, not this header. getParentFragment
            // returns null when this fragment is not nested inside another one.
            mVerifiedContact.startRequestedVerifiedContactFlow(getParentFragment());
        });
        updateHeaderInfo();
    }


}
