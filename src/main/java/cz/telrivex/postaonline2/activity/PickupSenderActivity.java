/*
 * Lets the user edit a pickup's sender and contact person on two pager tabs, working on the Pickup
 * object from the intent and returning it once confirmed. The adapter keeps the two page fragments
 * in fields, so confirm can validate and save them and the overlay's buttons can reach the current
 * page through IContactFragmentInterface. The select-contact button opens an overlay added
 * straight to the window, which tints the system bars; any of its buttons or Back removes it and
 * restores the bars. The contact page can hide that button through setContactButtonAllowed.
 */
package cz.telrivex.postaonline2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;
import cz.telrivex.postaonline2.customview.PickupContactDialogView;
import cz.telrivex.postaonline2.databinding.ActivityPickupSenderBinding;
import cz.telrivex.postaonline2.fragment.pickup.PickupContactFragment;
import cz.telrivex.postaonline2.fragment.pickup.PickupSenderFragment;
import cz.telrivex.postaonline2.interfaces.IContactFragmentInterface;
import cz.telrivex.postaonline2.model.CustomerCard;
import cz.telrivex.postaonline2.model.Pickup;

/**
 * Edits the sender and the contact person of the pickup passed in EXTRA_PICKUP, on two tabs. The
 * floating button offers the page's ways of filling the form (manual entry, customer card,
 * contact list). Confirm checks both pages, writes them into the pickup and returns it in
 * EXTRA_PICKUP with RESULT_OK.
 */
public class PickupSenderActivity extends BaseDbHelperActivity implements PickupContactDialogView.OnButtonClickListener {

    /**
     * Key for both the pickup coming in and the edited pickup going out; the value must be a
     * serializable Pickup.
     */
    public static final String EXTRA_PICKUP = "Pickup";

    /**
     * Tab positions, in the order getItem creates the fragments.
     */
    private static final int PAGE_SENDER = 0;
    private static final int PAGE_CONTACT = 1;

    private ActivityPickupSenderBinding mBinding;
    private Pickup mCurrentPickup;
    /**
     * Set by the adapter's instantiateItem; null until the pager has created that page.
     */
    private PickupSenderFragment mSenderFragment;
    private PickupContactFragment mContactFragment;
    /**
     * The contact page allows picking a contact only while its own form is shown.
     */
    private boolean mContactButtonAllowed = true;
    private PickupContactDialogView mContactDialogView;
    /**
     * Saved when the overlay tints the navigation bar, and put back when it closes.
     */
    private int mNavigationBarColor;

    /**
     * This is the same object confirm returns, so changes made to it reach the caller once
     * confirmed.
     */
    public Pickup getCurrentPickup() {
        return mCurrentPickup;
    }

    public void setContactButtonAllowed(boolean allowed) {
        // The button is refreshed at once rather than waiting for the next page change.
        mContactButtonAllowed = allowed;
        updateContactButton();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCurrentPickup = (Pickup) getIntent().getSerializableExtra(EXTRA_PICKUP);
        // Without a pickup the screen closes at once with no result; the return leaves the layout
        // unset.
        if (mCurrentPickup == null) {
            finish();
            return;
        }

        mBinding = ActivityPickupSenderBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setTitle(R.string.action_pickup_sender_title);

        setSupportActionBar(mBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mBinding.viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
        // Each page change rechecks the button, since only the contact page can hide it.
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateContactButton();
            }
        });

        // The tapped button is passed on as the view the overlay is placed against.
        mBinding.buttonSelectContact.setOnClickListener(this::showContactSelectView);
        mBinding.buttonConfirm.setOnClickListener(view -> confirm());
    }

    private void updateContactButton() {
        // Always shown on the sender page; on the contact page with the flag false, false || false
        // gives GONE.
        boolean visible = mBinding.viewPager.getCurrentItem() == PAGE_SENDER || mContactButtonAllowed;
        mBinding.buttonSelectContact.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * An invalid page is brought to the front with its errors shown and nothing is returned.
     */
    private void confirm() {
        // The sender is checked first, so with both pages invalid the sender page is shown.
        if (!mSenderFragment.isValid()) {
            mBinding.viewPager.setCurrentItem(PAGE_SENDER);
            return;
        }
        if (!mContactFragment.isValid()) {
            mBinding.viewPager.setCurrentItem(PAGE_CONTACT);
            return;
        }
        // The sender goes first: a contact marked as identical is copied from the saved sender.
        mSenderFragment.saveChanges();
        mContactFragment.saveChanges();
        CustomerCard customerCard = mSenderFragment.getCustomerCard();
        // With no card picked, the code is set to null, clearing any code the pickup had before.
        mCurrentPickup.setCustomerCard(customerCard != null ? customerCard.getCardCode() : null);

        Intent data = new Intent();
        data.putExtra(EXTRA_PICKUP, mCurrentPickup);
        setResult(RESULT_OK, data);
        finish();
    }

    private IContactFragmentInterface getCurrentContactPage() {
        // Any page but the sender page counts as the contact page; the chosen fragment must
        // already be set by the adapter.
        return mBinding.viewPager.getCurrentItem() == PAGE_SENDER ? mSenderFragment : mContactFragment;
    }

    private void showContactSelectView(View referenceView) {
        // A second tap while the overlay exists is ignored, so at most one overlay is ever added.
        if (mContactDialogView != null) {
            return;
        }
        mContactDialogView = new PickupContactDialogView(this);
        mContactDialogView.setOnButtonClickListener(this);
        // Added to the decor view's root so it covers the toolbar and the pager, not only the
        // content.
        ViewGroup windowView = (ViewGroup) getWindow().getDecorView().getRootView();
        windowView.addView(mContactDialogView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Translation Z, in pixels, lifts it above siblings drawn with elevation.
        mContactDialogView.setTranslationZ(100);
        // Kept invisible until laid out, so it can be placed against the tapped button.
        mContactDialogView.setVisibility(View.INVISIBLE);
        referenceView.post(() -> {
            // Back may have closed the overlay before this ran; then nothing is shown or tinted.
            if (mContactDialogView == null) {
                return;
            }
            mContactDialogView.setVisibility(View.VISIBLE);
            mContactDialogView.setReferenceView(referenceView, false);

            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDarkModal));
            mNavigationBarColor = window.getNavigationBarColor();
            window.setNavigationBarColor(getResources().getColor(R.color.colorNavigationBarModal));
        });
    }

    private void hideContactSelectView() {
        if (mContactDialogView != null) {
            // Detached first, so the removed view no longer calls back into this activity.
            mContactDialogView.setOnButtonClickListener(null);
            ((ViewGroup) mContactDialogView.getParent()).removeView(mContactDialogView);
            mContactDialogView = null;

            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
            window.setNavigationBarColor(mNavigationBarColor);
        }
    }

    @Override
    public void onButtonManualClicked() {
        hideContactSelectView();
        getCurrentContactPage().switchToManual();
    }

    @Override
    public void onButtonCustomerCardClicked() {
        hideContactSelectView();
        getCurrentContactPage().openCustomerCardSelection();
    }

    @Override
    public void onButtonContactListClicked() {
        hideContactSelectView();
        getCurrentContactPage().openContactSelection();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up finishes with no result, so the caller gets RESULT_CANCELED and no pickup; the edits
        // are saved only in confirm.
        finish();
        return false;
    }

    @Override
    public void onBackPressed() {
        // While the overlay is shown, Back closes only the overlay.
        if (mContactDialogView != null) {
            hideContactSelectView();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The sender page and the contact page. The instances are taken from instantiateItem, which
     * also hands back the fragments restored by the fragment manager.
     */
    private class PagerAdapter extends FragmentPagerAdapter {

        PagerAdapter(FragmentManager fragmentManager) {
            // Only the visible page is resumed; the other page is held at started.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Called only when the fragment manager holds no fragment for that position yet.
            return position == PAGE_SENDER ? new PickupSenderFragment() : new PickupContactFragment();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == PAGE_SENDER) {
                mSenderFragment = (PickupSenderFragment) fragment;
            } else {
                mContactFragment = (PickupContactFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must agree with PAGE_SENDER and PAGE_CONTACT.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == PAGE_SENDER ? R.string.pickup_sender_tab_sender : R.string.pickup_sender_tab_contact);
        }
    }
}
