/*
 * Hosts the verified-contact screens and the temporary-delivery-change screens in one container,
 * choosing the first fragment from the launching intent's action and extras. Each screen change
 * replaces the content of fragment_container, and a non-null action name also pushes that change
 * onto the back stack. Back presses from both the toolbar and the system go first to the topmost
 * fragment when it implements IOnBackPressed, which can consume them. The activity also holds the
 * working temporary-delivery state (dates, post office, prolongation flag, loaded model, post
 * office list), which fragments read and write through its getters and setters.
 */
package cz.telrivex.postaonline2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;
import cz.telrivex.postaonline2.fragment.changedeliverytemporary.TemporaryDeliveryConfirmationFragment;
import cz.telrivex.postaonline2.fragment.changedeliverytemporary.TemporaryDeliveryFormFragment;
import cz.telrivex.postaonline2.fragment.changedeliverytemporary.TemporaryDeliveryOfficesListFragment;
import cz.telrivex.postaonline2.fragment.changedeliverytemporary.TemporaryDeliverySummaryFragment;
import cz.telrivex.postaonline2.fragment.verifiedcontacts.IVerifiedContactsView;
import cz.telrivex.postaonline2.fragment.verifiedcontacts.OnBoardFragment2019;
import cz.telrivex.postaonline2.fragment.verifiedcontacts.VerifyContactCreateFragment;
import cz.telrivex.postaonline2.fragment.verifiedcontacts.VerifyContactEnterPinFragment;
import cz.telrivex.postaonline2.fragment.verifiedcontacts.VerifyContactHowItWorksFragment;
import cz.telrivex.postaonline2.interfaces.IOnBackPressed;
import cz.telrivex.postaonline2.model.PostOffice;
import cz.telrivex.postaonline2.model.changetemporarydelivery.DzdLoad;
import cz.telrivex.postaonline2.model.changetemporarydelivery.PostOfficesModel;
import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContact;
import cz.telrivex.postaonline2.utils.ViewWorkUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VerifiedContactsActivity extends BaseDbHelperActivity implements IVerifiedContactsView {

    private static String TAG = "VerifiedContactsActivity";
    private View mLayoutAppBarMessage;
    private TextView mTextViewAppBarMessage;
    protected AppBarLayout mAppBar;
    protected Toolbar mToolbar;
    private VerifiedContact verifiedContact;
    private VerifiedContact.Service mType;
    private String pin;
    private boolean isProlonged = false;
    private ArrayList<PostOfficesModel> postOfficesResponse;
    private PostOffice postOffice;
    /**
     * Loaded model, set from outside through setDzdLoadModel; updateCurrentDzdData copies its
     * values into startDate, endDate, isProlonged and postOffice.
     */
    private DzdLoad mDzdLoadModel;
    private Date startDate;
    private Date endDate;
    /**
     * Read from the is_already_dzd_dialog extra and only exposed to fragments through
     * isSkipAlreadyDzdDialog.
     */
    private boolean mSkipAlreadyDzdDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verified_contacts);

        //region AppBar for persistent messages
        mLayoutAppBarMessage = findViewById(R.id.lay_appbar_message);
        mTextViewAppBarMessage = findViewById(R.id.appbar_message);
        mAppBar = findViewById(R.id.app_bar);
        //endregion

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        Intent intent = getIntent();
        String intent_action = intent.getAction();
        pin = intent.getStringExtra("verified_contact_pin");
        verifiedContact = (VerifiedContact) intent.getSerializableExtra("verified_contact");
        mType = (VerifiedContact.Service) intent.getSerializableExtra("verified_contact_type");
        // Used only for the first fragment, where it is handed to the enter-pin screen.
        boolean isForcedRequest = intent.getBooleanExtra("forced_request", false);
        mSkipAlreadyDzdDialog = intent.getBooleanExtra("is_already_dzd_dialog", false);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // The toolbar close icon passes true to the fragment's onBackPressed, while the system
            // back path passes false, so a fragment can tell the two apart; if the fragment does
            // not consume it, the normal back handling of this activity runs.
            mToolbar.setNavigationOnClickListener(v -> {
                ViewWorkUtils.hideKeyboard(VerifiedContactsActivity.this, v);
                Fragment fragment = getCurrentFragment();
                if (fragment instanceof IOnBackPressed && ((IOnBackPressed) fragment).onBackPressed(true)) {
                    return;
                }
                VerifiedContactsActivity.this.onBackPressed();
            });
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Keeps the app bar in step when entries are popped, because the open methods update it
        // only when moving forward.
        fragmentManager.addOnBackStackChangedListener(
                () -> {
                    Fragment current = getCurrentFragment();
                    updateAppBarForFragment(current);
                });

        // Only a fresh start builds the first fragment; after recreation the fragment manager
        // restores the previous one, so only the app bar visibility must be synced again.
        if (savedInstanceState == null) {
            startDetailFragment(intent_action, verifiedContact, isForcedRequest);
        } else {
            updateAppBarForFragment(getCurrentFragment());
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the listener lambda, which captures this activity.
        mToolbar.setNavigationOnClickListener(null);
        super.onDestroy();
    }

    /**
     * Ends the whole activity without asking fragments or walking the back stack.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return false;
    }

    @Override
    public void onBackPressed() {
        Fragment current = getCurrentFragment();
        if (current instanceof IOnBackPressed && ((IOnBackPressed) current).onBackPressed(false)) {
            return;
        }
        super.onBackPressed();
    }

    @Nullable
    public Fragment getCurrentFragment() {
        // Treats the last fragment in the manager's list as the one on screen; returns null when
        // none has been added yet.
        List<Fragment> list = getSupportFragmentManager().getFragments();
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    private void updateAppBarForFragment(Fragment current) {
        if (mAppBar == null) {
            return;
        }

        // Only OnBoardFragment2019 hides the app bar; null or any other fragment shows it.
        mAppBar.setVisibility(current instanceof OnBoardFragment2019 ? View.GONE : View.VISIBLE);
    }

    /**
     * Maps each known action to its screen; only the map, settings and summary actions are put on
     * the back stack, under the action name, so back returns to the previous screen, while the
     * rest replace it without history. An unknown action throws IllegalArgumentException, and a
     * null action opens the create-contact screen.
     */
    @Override
    public void startDetailFragment(@Nullable String intent_action, VerifiedContact infoObject, boolean isForcedRequest) {
        if (intent_action != null) {
            Fragment newFragment;
            switch (intent_action) {
                case "action_change_delivery_temporary_map":
                    newFragment = TemporaryDeliveryOfficesListFragment.newInstance();
                    openFragment(
                            newFragment,
                            intent_action);
                    return;
                case "action_change_delivery_temporary_overview":
                    // Overview and summary differ only in the boolean passed; both read the dates,
                    // post office and prolongation currently held here, so those must be set
                    // before this action is used.
                    newFragment = TemporaryDeliverySummaryFragment.newInstance(
                            infoObject, true, pin, startDate, endDate, postOffice, isProlonged);
                    openFragment(
                            newFragment,
                            null);
                    return;
                case "action_verified_contacts_how_it_works":
                    newFragment = VerifyContactHowItWorksFragment.newInstance(mType);
                    openFragmentWithStateLoss(
                            newFragment,
                            null);
                    return;
                case "action_change_delivery_temporary_form":
                    newFragment = TemporaryDeliveryFormFragment.newInstance(infoObject);
                    openFragment(
                            newFragment,
                            null);
                    return;
                case "action_verified_contacts_settings":
                    // Relies on mType having come in the verified_contact_type extra; the service
                    // type itself creates its settings fragment.
                    newFragment = mType.newFragmentInstance();
                    openFragmentWithStateLoss(newFragment,
                            intent_action);
                    return;
                case "action_change_delivery_temporary_summary":
                    newFragment = TemporaryDeliverySummaryFragment.newInstance(
                            infoObject, false, pin, startDate, endDate, postOffice, isProlonged);
                    openFragment(
                            newFragment,
                            intent_action);
                    return;
                case "action_verified_contacts_enter_pin_code":
                    newFragment = VerifyContactEnterPinFragment.newInstance(infoObject, isForcedRequest);
                    openFragmentWithStateLoss(newFragment,
                            null);
                    return;
                case "action_verified_contacts_on_boarding_2019":
                    newFragment = new OnBoardFragment2019();
                    openFragmentWithStateLoss(newFragment,
                            null);
                    return;
                case "action_change_delivery_temporary_confirmation":
                    newFragment = TemporaryDeliveryConfirmationFragment.newInstance();
                    openFragmentWithStateLoss(newFragment,
                            null);
                    return;
                default:
                    throw new IllegalArgumentException("This action: " + intent_action + " is not defined!!!");
            }
        } else {
            // With mType null, the create screen still gets a type: DZD.
            if (mType == null) {
                // Fall back to DZD when no contact type was passed
                mType = VerifiedContact.Service.DZD;
            }
            Fragment newFragment = VerifyContactCreateFragment.newInstance(mType);
            openFragmentWithStateLoss(newFragment,
                    null);
        }
    }

    /**
     * commitAllowingStateLoss does not throw when called after the state has been saved, but such
     * a change can be lost if the activity is later restored.
     */
    public void openFragmentWithStateLoss(Fragment fragment, @Nullable String intent_action) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment);
        if (intent_action != null) {
            ft.addToBackStack(intent_action);
        }
        ft.commitAllowingStateLoss();
        // The app bar is set from the new fragment directly, since the commit runs later and
        // getCurrentFragment would still return the old one; a replace without addToBackStack does
        // not fire the back stack listener.
        updateAppBarForFragment(fragment);
    }

    public void openFragment(Fragment fragment, @Nullable String intent_action) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment);
        if (intent_action != null) {
            ft.addToBackStack(intent_action);
        }
        // Plain commit throws IllegalStateException if the activity has already saved its state.
        ft.commit();
        updateAppBarForFragment(fragment);
    }

    /**
     * messageId is a string resource id; the message stays visible until hideAppBarMessage is
     * called.
     */
    public void showAppBarMessage(int messageId) {
        mLayoutAppBarMessage.setVisibility(View.VISIBLE);
        mTextViewAppBarMessage.setText(messageId);
    }

    public void hideAppBarMessage() {
        mLayoutAppBarMessage.setVisibility(View.GONE);
    }

    public void startEnterPinScreen(VerifiedContact verifiedContact) {
        // Always opened without a forced request and without a back stack entry.
        startDetailFragment("action_verified_contacts_enter_pin_code", verifiedContact, false);
    }

    /**
     * Builds a new model marked valid from the current working values, the reverse of
     * updateCurrentDzdData.
     */
    public DzdLoad getDzdModelForDZDUpdate() {
        DzdLoad newModel = new DzdLoad();
        newModel.setValid(true);
        newModel.setProlongation(isProlonged);
        newModel.setPostOffice(postOffice);
        newModel.setStart(startDate);
        newModel.setEnd(endDate);
        return newModel;
    }

    /**
     * mDzdLoadModel must be set first through setDzdLoadModel; otherwise the first getter call
     * throws NullPointerException.
     */
    public void updateCurrentDzdData() {
        startDate = mDzdLoadModel.getStart();
        endDate = mDzdLoadModel.getEnd();
        isProlonged = mDzdLoadModel.isProlongation();
        postOffice = mDzdLoadModel.getPostOffice();
    }

    // region Getter/Setter
    public DzdLoad getDzdLoadModel() {
        return mDzdLoadModel;
    }

    public void setDzdLoadModel(DzdLoad dzdLoadModel) {
        this.mDzdLoadModel = dzdLoadModel;
    }

    public boolean isProlonged() {
        return isProlonged;
    }

    /**
     * The Boolean is unboxed, so passing null throws NullPointerException.
     */
    public void setProlonged(Boolean prolonged) {
        isProlonged = prolonged;
    }

    public ArrayList<PostOfficesModel> getPostOfficesResponse() {
        return postOfficesResponse;
    }

    public void setPostOfficesResponse(ArrayList<PostOfficesModel> postOfficesResponse) {
        this.postOfficesResponse = postOfficesResponse;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public VerifiedContact getVerifiedContact() {
        return verifiedContact;
    }

    public String getPin() {
        return pin;
    }

    public PostOffice getPostOffice() {
        return postOffice;
    }

    public void setPostOffice(PostOffice postOffice) {
        this.postOffice = postOffice;
    }

    public boolean isSkipAlreadyDzdDialog() {
        return mSkipAlreadyDzdDialog;
    }
    // endregion
}
