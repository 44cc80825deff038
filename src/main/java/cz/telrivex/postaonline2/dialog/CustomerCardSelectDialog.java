/*
 * Lets the user pick one customer card from a list passed in the arguments, and reports the choice
 * to a parent fragment. CustomerCardSelectAdapter renders the cards and, with this dialog as its
 * click listener, calls onCustomerCardSelected when a row is tapped. That method forwards the card
 * to the parent's ResultListener and then dismisses. The isShowNone flag is stored next to the
 * list and handed unchanged to the adapter.
 */
package cz.telrivex.postaonline2.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.adapter.CustomerCardSelectAdapter;
import cz.telrivex.postaonline2.model.CustomerCard;

import java.util.ArrayList;

public class CustomerCardSelectDialog extends DialogFragment implements CustomerCardSelectAdapter.OnClickListener {

    private static final String ARG_CUSTOMER_CARD_LIST = "customerCardList";

    /**
     * Boolean argument read in onCreateView and passed straight to the adapter; this class gives
     * it no other meaning.
     */
    private static final String ARG_IS_SHOW_NONE = "isShowNone";

    private RecyclerView mRecyclerView;

    private CustomerCardSelectAdapter mAdapter;

    private Button mButtonCancel;

    public static CustomerCardSelectDialog newInstance(ArrayList<CustomerCard> customerCards, boolean isShowNone) {
        CustomerCardSelectDialog dialog = new CustomerCardSelectDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CUSTOMER_CARD_LIST, customerCards);
        args.putBoolean(ARG_IS_SHOW_NONE, isShowNone);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Adapter callback for a tapped row. It forwards the card before dismissing, so the parent
     * receives it while the dialog is still attached. With no ResultListener parent the choice is
     * dropped.
     */
    @Override
    public void onCustomerCardSelected(CustomerCard customerCard) {
        ResultListener listener = getResultListener();
        if (listener != null) {
            listener.onCustomerCardSelected(customerCard);
        }
        dismiss();
    }

    /**
     * Interface used to notify the parent fragment of the selected customer card.
     */
    public interface ResultListener {
        void onCustomerCardSelected(CustomerCard customerCard);
    }

    public CustomerCardSelectDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_customer_card_select, container, false);

        Bundle args = getArguments();
        // The list was stored as a Serializable, so the cast back to ArrayList<CustomerCard> is
        // unchecked. newInstance accepts only that type.
        @SuppressWarnings("unchecked")
        ArrayList<CustomerCard> customerCards = (ArrayList<CustomerCard>) args.getSerializable(ARG_CUSTOMER_CARD_LIST);
        boolean isShowNone = args.getBoolean(ARG_IS_SHOW_NONE);

        mAdapter = new CustomerCardSelectAdapter(customerCards, this, isShowNone);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setAdapter(mAdapter);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(false);

        mButtonCancel = view.findViewById(R.id.button_cancel);

        mButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return view;
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Removes the platform title bar so only the inflated layout shows.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onDestroy() {
        // After the base teardown, the cancel listener is removed and the adapter detached, so the
        // views and the adapter no longer reference this fragment.
        super.onDestroy();
        // Release resources
        mButtonCancel.setOnClickListener(null);
        mRecyclerView.setAdapter(null);
        mAdapter = null;
    }

    /**
     * Returns the parent fragment only when it implements ResultListener, otherwise null.
     */
    private ResultListener getResultListener() {
        Fragment parent = getParentFragment();
        ResultListener listener;
        if (parent instanceof ResultListener) {
            listener = (ResultListener) parent;
        } else {
            listener = null;
        }
        return listener;
    }

}
