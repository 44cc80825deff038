/*
 * Holds a list of card authority entries and shows it in a vertical list. The boolean passed to
 * newInstance tells the adapter whether the entries are representatives. The hosting code can push
 * lists through updateSet at any time: a list that arrives before onCreateView is kept and handed
 * to the new adapter, and later lists go straight to the adapter. The adapter and binding are
 * released with the view, but the list stays, so a recreated view shows the last list received.
 */
package cz.telrivex.postaonline2.fragment.customercard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import cz.telrivex.postaonline2.adapter.CustomerCardAuthorityAdapter;
import cz.telrivex.postaonline2.databinding.FragmentCustomerCardAuthorizationBinding;
import cz.telrivex.postaonline2.model.CardAuthorityItemModel;

import java.util.List;

/**
 * One tab of the card authorization screen: the authorizers or the representatives of a card
 * holder, as the activity hands them over through updateSet.
 */
public class CustomerCardAuthorizationPageFragment extends Fragment {

    private static final String ARG_REPRESENTATIVE = "isRepresentative";

    private FragmentCustomerCardAuthorizationBinding mBinding;
    private List<CardAuthorityItemModel> mAuthorities;
    private CustomerCardAuthorityAdapter mAdapter;

    public static CustomerCardAuthorizationPageFragment newInstance(boolean isRepresentative) {
        CustomerCardAuthorizationPageFragment fragment = new CustomerCardAuthorizationPageFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_REPRESENTATIVE, isRepresentative);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentCustomerCardAuthorizationBinding.inflate(inflater, container, false);
        // Without arguments, the page counts as not being the representatives page.
        boolean isRepresentative = getArguments() != null && getArguments().getBoolean(ARG_REPRESENTATIVE);
        // The list may have arrived before the view existed; the adapter starts with it.
        mAdapter = new CustomerCardAuthorityAdapter(requireContext(), isRepresentative, mAuthorities);
        mBinding.recyclerAuthorization.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerAuthorization.setAdapter(mAdapter);
        return mBinding.getRoot();
    }

    /**
     * Replaces the shown entries. Before the view exists the list is only kept for it.
     */
    public void updateSet(List<CardAuthorityItemModel> authorities) {
        // The list is kept even while a view exists, so a view recreated after onDestroyView
        // starts with the latest list instead of an older one.
        mAuthorities = authorities;
        if (mAdapter != null) {
            mAdapter.updateSet(authorities);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the adapter gone, updateSet only stores lists until the next onCreateView builds a
        // new adapter.
        mAdapter = null;
        mBinding = null;
    }

}
