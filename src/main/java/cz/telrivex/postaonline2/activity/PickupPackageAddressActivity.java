/*
 * Edits the address of the pickup person received in the "Person" extra, using a hosted
 * PickupAddressFragment, and returns the same person object with RESULT_OK when the Continue
 * button passes validation. The floating button opens an overlay whose buttons close it and start
 * contact pickers; onActivityResult passes the chosen contact into the fragment. The fragment's
 * onPickupAddressSelected callback slides a save-to-book panel in or out by animating its top
 * margin. Whether the overlay is open is tracked only by mSelectAddresseeDialogView being
 * non-null, and the system bar colours are swapped while it is open.
 */
package cz.telrivex.postaonline2.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;
import cz.telrivex.postaonline2.customview.PickupAddresseeDialogView;
import cz.telrivex.postaonline2.database.tasks.FavouriteContactSaveDbTask;
import cz.telrivex.postaonline2.fragment.pickup.PickupAddressFragment;
import cz.telrivex.postaonline2.infrastructure.Constants;
import cz.telrivex.postaonline2.model.ContactAddressInfo;
import cz.telrivex.postaonline2.model.FavouriteContactModel;
import cz.telrivex.postaonline2.model.PickupPerson;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;

public class PickupPackageAddressActivity extends BaseDbHelperActivity
        implements PickupAddressFragment.AddressSelectedDelegate, PickupAddresseeDialogView.OnButtonClickListener {

    /**
     * Stays null if the "Person" extra is absent. The same instance goes to the fragment, to the
     * favourite-contact save task and back to the caller.
     */
    private PickupPerson mCurrentPerson;
    private Button mContinueButton;
    private View mPanelSaveToBook;
    private Button mButtonSaveToBook;
    private FloatingActionButton mButtonSelectContact;
    private PickupAddresseeDialogView mSelectAddresseeDialogView;
    private PickupAddressFragment mAddressFragment;
    /**
     * Only assigned when Continue succeeds; nothing reads it afterwards.
     */
    private FavouriteContactSaveDbTask mFavoriteContactSaveDbTask;
    /**
     * Navigation bar colour captured just before the overlay recolours the bar, so
     * hideSelectAddresseeDialog can put it back.
     */
    private int mNavigationBarColor;

    /**
     * The overlay is closed before the picker starts. The result is handled in onActivityResult.
     * The "PostOffice" extra is sent as false.
     */
    @Override
    public void onButtonFavouriteContactsClicked() {
        hideSelectAddresseeDialog();

        Intent intent = new Intent(this, FavouriteContactActivity.class);
        intent.putExtra("PostOffice", false);
        startActivityForResult(intent, Constants.REQUEST_SELECT_FAVOURITE_CONTACT);
    }

    @Override
    public void onButtonContactsClicked() {
        hideSelectAddresseeDialog();

        // Results carry separate name, surname, address, email, phone and company extras.
        Intent intent = new Intent(this, ContactSelectListActivity.class);
        startActivityForResult(intent, Constants.REQUEST_SELECT_CONTACT);
    }

    /**
     * The null check makes repeated taps do nothing while an overlay exists. The overlay is added
     * invisible, then shown in a posted runnable, so it is shown and anchored on a later
     * message-loop turn than the addView call.
     */
    private void showSelectAddresseeDialog(final View view){
        if (mSelectAddresseeDialogView != null)
            return;

        mSelectAddresseeDialogView = new PickupAddresseeDialogView(this);
        mSelectAddresseeDialogView.setOnButtonClickListener(this);
        ViewGroup parentView = (ViewGroup)findViewById(R.id.view_content_main);
        parentView.addView(mSelectAddresseeDialogView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Raises the overlay above its siblings in the content view.
        mSelectAddresseeDialogView.setTranslationZ(100);
        mSelectAddresseeDialogView.setVisibility(View.INVISIBLE);
        parentView.post(new Runnable() {
            @Override
            public void run() {
                showSelectAddresseeDialogInner(view);
            }
        });
    }

    /**
     * The overlay is anchored to the view that was tapped, which is the floating select-contact
     * button.
     */
    private void showSelectAddresseeDialogInner(View view){
        mSelectAddresseeDialogView.setVisibility(View.VISIBLE);
        mSelectAddresseeDialogView.setReferenceView(view, false);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDarkModal));
        // Must be read before the next line replaces it, or the original colour would be lost.
        mNavigationBarColor = window.getNavigationBarColor();
        window.setNavigationBarColor(getResources().getColor(R.color.colorNavigationBarModal));
    }

    /**
     * Does nothing when no overlay is open. Clearing the field matters because the show guard and
     * onBackPressed both test it for null.
     */
    private void hideSelectAddresseeDialog() {
        if (mSelectAddresseeDialogView != null){
            // Detaches this activity as listener before the view is dropped.
            mSelectAddresseeDialogView.setOnButtonClickListener(null);
            ViewGroup parentView = (ViewGroup)mSelectAddresseeDialogView.getParent();
            parentView.removeView(mSelectAddresseeDialogView);
            mSelectAddresseeDialogView = null;

            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
            window.setNavigationBarColor(mNavigationBarColor);
        }
    }

    /**
     * Slides the panel between top margin 0 (shown) and minus its height (hidden above). For a 120
     * px panel it animates from the current margin, for example -120, to 0 over 500 ms.
     */
    private void showSaveToBookPanel(boolean show){

        int toMarginTop = show ? 0 : -mPanelSaveToBook.getHeight();
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mPanelSaveToBook.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(params.topMargin, toMarginTop);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Changing the params object in place does not trigger layout on its own, so each
                // frame requests one.
                params.topMargin = (Integer) valueAnimator.getAnimatedValue();
                mPanelSaveToBook.requestLayout();
            }
        });
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Wires the panel and its button. The panel's height is only known after its first layout.
     */
    private void prepareSaveToBookPanel(){

        //Set correct position of panel on start
        final ViewTreeObserver viewTreeObserver = mPanelSaveToBook.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mPanelSaveToBook.getLayoutParams();
                // Moves the panel up by its own height so it starts hidden, for example -120 for a
                // 120 px panel.
                params.topMargin = -mPanelSaveToBook.getHeight();
                mPanelSaveToBook.setLayoutParams(params);
                // Kept invisible until the margin change has been laid out, then shown by the
                // posted runnable.
                mPanelSaveToBook.setVisibility(View.INVISIBLE);

                ViewTreeObserver viewTreeObserver = mPanelSaveToBook.getViewTreeObserver();
                // Removing the listener keeps later layouts from resetting the margin while the
                // panel is animated open.
                viewTreeObserver.removeOnGlobalLayoutListener(this);
                mPanelSaveToBook.post(new Runnable() {
                    @Override
                    public void run() {
                        mPanelSaveToBook.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        // Tapping anywhere on the panel slides it away again.
        mPanelSaveToBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveToBookPanel(false);
            }
        });

        mButtonSaveToBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving to the address book is done by the fragment.
                mAddressFragment.saveToBook();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent.hasExtra("Person"))
            mCurrentPerson = (PickupPerson) intent.getSerializableExtra("Person");

        setContentView(R.layout.activity_pickup_package_address);
        setTitle(R.string.action_pickup_package_address_title);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        //Save to book panel
        mPanelSaveToBook = findViewById(R.id.panel_save_to_book);
        mButtonSaveToBook = (Button) findViewById(R.id.button_save_to_book);
        prepareSaveToBookPanel();

        // The fragment is configured, including the person and this activity as delegate, before
        // the transaction adds it.
        mAddressFragment = new PickupAddressFragment();
        mAddressFragment.hideCardInfoLabel();
        mAddressFragment.setValidationType(PickupAddressFragment.VALIDATION_TYPE_PHONE_OR_EMAIL);
        mAddressFragment.setPerson(mCurrentPerson, null);
        mAddressFragment.setAddressSelectedDelegate(this);
        getSupportFragmentManager().beginTransaction().add(R.id.inner_content, mAddressFragment).commit();

        mContinueButton = (Button) findViewById(R.id.button_confirm);
        mContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens on invalid input. isValid(true) is the fragment's check and
                // decides whether the activity may finish.
                if (mAddressFragment.isValid(true)) {
                    mAddressFragment.saveChanges();

                    // Save to favorite contact
                    mFavoriteContactSaveDbTask = new FavouriteContactSaveDbTask(null, mCurrentPerson, getHelper());
                    // Runs on the shared thread pool, and the activity finishes right away without
                    // waiting for the task to complete.
                    mFavoriteContactSaveDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(PickupPackageAddressActivity.this));

                    Intent intent = new Intent();
                    intent.putExtra("Person", mCurrentPerson);
                    // The caller receives the same mCurrentPerson instance that was given to the
                    // fragment and to the save task.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        mButtonSelectContact = (FloatingActionButton)findViewById(R.id.button_select_contact);
        mButtonSelectContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectAddresseeDialog(view);
            }
        });
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled picker leaves the fragment unchanged. On
     * success, data is read without a null check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == Constants.REQUEST_SELECT_CONTACT) && (resultCode == RESULT_OK)){
            String firstName = data.getStringExtra("Name");
            String surname = data.getStringExtra("Surname");
            ContactAddressInfo postalAddress = (ContactAddressInfo)data.getSerializableExtra("Address");
            ContactAddressInfo emailAddress = (ContactAddressInfo)data.getSerializableExtra("Email");
            ContactAddressInfo phoneAddress = (ContactAddressInfo)data.getSerializableExtra("Phone");
            String company = data.getStringExtra("Company");
            mAddressFragment.setSelectedContact(firstName, surname, postalAddress, emailAddress, phoneAddress, company);
        }

        if ((requestCode == Constants.REQUEST_SELECT_FAVOURITE_CONTACT) && (resultCode == RESULT_OK)){
            // The favourite picker returns one "ContactData" model rather than separate extras.
            FavouriteContactModel favouriteContactModel = (FavouriteContactModel)data.getSerializableExtra("ContactData");
            // A single favourite contact is turned into three ContactAddressInfo entries.
            ContactAddressInfo postalAddress = new ContactAddressInfo(favouriteContactModel, ContactAddressInfo.FIELD_TYPE_ADDRESS);
            ContactAddressInfo emailAddress = new ContactAddressInfo(favouriteContactModel, ContactAddressInfo.FIELD_TYPE_EMAIL);
            ContactAddressInfo phoneAddress = new ContactAddressInfo(favouriteContactModel, ContactAddressInfo.FIELD_TYPE_PHONE);
            mAddressFragment.setSelectedContact(favouriteContactModel.getName(), favouriteContactModel.getSurname(), postalAddress, emailAddress, phoneAddress, favouriteContactModel.getCompany());
        }
    }

    /**
     * Finishes without calling setResult, so the caller gets the default RESULT_CANCELED.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return false;
    }

    /**
     * While the overlay is open, Back closes only the overlay. Otherwise the default Back handling
     * runs.
     */
    @Override
    public void onBackPressed() {
        if (mSelectAddresseeDialogView != null){
            hideSelectAddresseeDialog();
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Closes the overlay, the same as Back does while it is open.
     */
    public void onModalBackgroundClicked(View view) {
        hideSelectAddresseeDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the click listeners that hold references to this activity.
        mContinueButton.setOnClickListener(null);
        mButtonSelectContact.setOnClickListener(null);
    }

    /**
     * The hidden flag is forwarded as-is as the show argument, and type is not used.
     */
    @Override
    public void onPickupAddressSelected(boolean hidden, Integer type) {
        showSaveToBookPanel(hidden);
    }
}
