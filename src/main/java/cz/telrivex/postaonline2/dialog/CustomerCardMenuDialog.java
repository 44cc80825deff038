/*
 * Bottom-sheet menu for one customer card, passed in as a serialized argument, offering
 * authorization, deletion and copying of the card code. Authorization opens
 * CustomerCardAuthorizationActivity with the card's holder id. Delete hands off to a parent
 * fragment that implements DeleteDelegate, and copy writes the code to the clipboard. Delete and
 * copy always close the sheet, while authorization closes it only when a card is present.
 */
package cz.telrivex.postaonline2.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.CustomerCardAuthorizationActivity;
import cz.telrivex.postaonline2.model.CustomerCard;

public class CustomerCardMenuDialog extends BottomSheetDialogFragment {

    private static final String ARG_CUSTOMER_CARD = "customerCard";

    private View mCopyCard;

    private View mDelete;

    private View mAuthorization;

    private CustomerCard mCard;

    public static CustomerCardMenuDialog newInstance(CustomerCard customerCard) {
        CustomerCardMenuDialog dialog = new CustomerCardMenuDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CUSTOMER_CARD, customerCard);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_customer_card, container, false);

        mCopyCard = view.findViewById(R.id.text_copycard);
        mDelete = view.findViewById(R.id.text_delete);
        mAuthorization = view.findViewById(R.id.text_authorization);

        mCard = (CustomerCard) getArguments().getSerializable(ARG_CUSTOMER_CARD);

        mAuthorization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a card nothing happens here and the sheet stays open, unlike the copy
                // action. With a card, the sheet is dismissed before the activity is started with
                // request code 301.
                if (mCard != null) {
                    Intent intent = new Intent(getContext(), CustomerCardAuthorizationActivity.class);
                    intent.putExtra("HOLDER_ID", mCard.getHolderId());
                    dismiss();
                    startActivityForResult(intent, 301);
                }
            }
        });
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Notify parent view
                dismiss();
                // The sheet closes before the parent is asked to show its delete dialog. With no
                // DeleteDelegate parent, the tap only closes the sheet.
                DeleteDelegate deleteDelegate = getDeleteDelegate();
                if (deleteDelegate != null) {
                    deleteDelegate.showDeleteDialog();
                }
            }
        });
        mCopyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCard != null) {
                    // Puts the card code on the clipboard as plain text labelled "cardCode",
                    // replacing the current clip. The sheet closes even when no card is set.
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("cardCode", mCard.getCardCode());
                    clipboard.setPrimaryClip(clip);
                }
                dismiss();
            }
        });

        return view;
    }

    /**
     * Returns the parent fragment only when it implements DeleteDelegate, otherwise null.
     */
    private DeleteDelegate getDeleteDelegate() {
        Fragment parent = getParentFragment();
        DeleteDelegate listener;
        if (parent instanceof DeleteDelegate) {
            listener = (DeleteDelegate) parent;
        } else {
            listener = null;
        }
        return listener;
    }

    public interface DeleteDelegate {
        void showDeleteDialog();
    }

}
