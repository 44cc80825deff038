/*
 * Hosts the main page: a priority-chosen header card, a package list preview, and a modal for
 * adding a package by typed code, barcode scan or SMS import. A network reload of the package list
 * leads to a database load of header data, and that load's callback rebuilds the header and the
 * preview. The header load also starts on each resume, on a ticket-queue broadcast, and on some
 * location changes. mActiveHeader remembers which header branch last ran. mActiveHeaderLoadDbTask
 * being non-null marks a header load in progress, which lets some callers avoid starting a second
 * one.
 */
package cz.telrivex.postaonline2.fragment.mainpage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.location.LocationListener;
import com.google.android.gms.vision.barcode.Barcode;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.BarcodeCaptureActivity;
import cz.telrivex.postaonline2.activity.MainPageActivity;
import cz.telrivex.postaonline2.activity.base.BaseActivity;
import cz.telrivex.postaonline2.activity.base.BaseBottomBarActivity;
import cz.telrivex.postaonline2.customview.PackageAddDialogView;
import cz.telrivex.postaonline2.database.tasks.ActiveHeaderLoadDbTask;
import cz.telrivex.postaonline2.dialog.AddObjectDialog;
import cz.telrivex.postaonline2.fragment.activeheader.HeaderDefaultFragment;
import cz.telrivex.postaonline2.fragment.activeheader.HeaderInfoChangeDeliveryFragment;
import cz.telrivex.postaonline2.fragment.activeheader.HeaderInfoCustomerCardFragment;
import cz.telrivex.postaonline2.fragment.activeheader.HeaderInfoLocationFragment;
import cz.telrivex.postaonline2.fragment.activeheader.HeaderInfoPickupFragment;
import cz.telrivex.postaonline2.fragment.activeheader.HeaderPackageDeliveredFragment;
import cz.telrivex.postaonline2.fragment.activeheader.HeaderPackageInDeliveryFragment;
import cz.telrivex.postaonline2.fragment.activeheader.HeaderPackageMissedFragment;
import cz.telrivex.postaonline2.fragment.activeheader.HeaderPackageStoredFragment;
import cz.telrivex.postaonline2.fragment.activeheader.HeaderPickupIncomingFragment;
import cz.telrivex.postaonline2.fragment.activeheader.HeaderPostOfficeClosestFragment;
import cz.telrivex.postaonline2.fragment.activeheader.HeaderPostOfficeFavouriteFragment;
import cz.telrivex.postaonline2.fragment.activeheader.HeaderTicketInQueueFragment;
import cz.telrivex.postaonline2.fragment.activeheader.HeaderVerifiedContactsFragment;
import cz.telrivex.postaonline2.fragment.base.BaseMainPageFragment;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.fragment.packages.PackageListPreviewFragment;
import cz.telrivex.postaonline2.infrastructure.Constants;
import cz.telrivex.postaonline2.infrastructure.PackageBarCodeDetector;
import cz.telrivex.postaonline2.infrastructure.TicketStateHelper;
import cz.telrivex.postaonline2.model.ActiveHeaderData;
import cz.telrivex.postaonline2.model.PackageItem;
import cz.telrivex.postaonline2.permission.PostNotificationHelper;
import cz.telrivex.postaonline2.permission.PostNotificationHelperImpl;
import cz.telrivex.postaonline2.permission.ResultState;
import cz.telrivex.postaonline2.preferences.UserRatingKt;
import cz.telrivex.postaonline2.service.PackageListUpdateServiceKt;
import cz.telrivex.postaonline2.service.TicketForegroundService;
import cz.telrivex.postaonline2.utils.AnalyticsKt;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.taskV2.PackageListReloadTaskV2;
import cz.telrivex.postaonline2.webservice.taskV2.UserRatingTaskV2;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import timber.log.Timber;

/**
 * Acts as the listener for the add-package modal, the code-entry dialog, location updates and the
 * three background tasks, so all their results come back to this instance.
 */
public class MainPageFragment extends BaseMainPageFragment implements AddObjectDialog.ResultListener,
		PackageAddDialogView.OnButtonClickListener, LocationListener, PackageListReloadTaskV2.ResultDelegate, ActiveHeaderLoadDbTask.ResultDelegate, UserRatingTaskV2.ResultDelegate{

	/**
	 * Used as the analytics name set in the constructor.
	 */
	private static String TAG = "MainPageFragment";

	/**
	 * Screen name passed to logScreenCustom when the view is created.
	 */
	private static String FIREBASE_TAG = "mainPage";

	public MainPageFragment(){
		mAnalyticsName = TAG;
	}


	//region Variables
	private NestedScrollView mScrollViewContent;
	/**
	 * Inner content of the scroll view; its height is what the modal positioning compares against
	 * the space above the bottom bar.
	 */
	private View mViewScrollContent;

	/**
	 * Cached in onActivityCreated and used to get the database helper for every task this fragment
	 * starts.
	 */
	private MainPageActivity mMainPageActivity;
	/**
	 * Its spinner is stopped from several callbacks, each of which checks for null first.
	 */
	private SwipeRefreshLayout mSwipeRefreshLayout;

	/**
	 * Refreshed from the current view on every header pass; if it cannot be found, no header is
	 * chosen.
	 */
	private View mFragmentHeaderContainer;

	/**
	 * Latest known location, passed to header loads and to the post-office headers; it may be null
	 * until the activity provides one.
	 */
	private Location mCurrentLocation;
	/**
	 * Set in onActivityResult and consumed once in onResume, because the dialog is opened from
	 * onResume rather than from the result callback.
	 */
	private String mBarcodeScanned;
	/**
	 * Navigation bar colour saved when the modal is shown and restored when it is hidden.
	 */
	private int mNavigationBarColor;


	/**
	 * Identifiers kept in mActiveHeader; they are only compared for equality, so their values
	 * imply no order.
	 */
	private static final int HEADER_DEFAULT = 1;
	private static final int HEADER_PACKAGE_IN_DELIVERY = 2;
	private static final int HEADER_PACKAGE_MISSED = 3;
	private static final int HEADER_PACKAGE_STORED = 4;
	private static final int HEADER_PACKAGE_DELIVERED = 6;
	private static final int HEADER_POST_OFFICE_FAVOURITE = 7;
	private static final int HEADER_POST_OFFICE_CLOSEST = 8;
	private static final int HEADER_INFO_LOCATION = 9;
	private static final int HEADER_INFO_CUSTOMER_CARDS = 10;
	private static final int HEADER_INFO_CHANGE_DELIVERY = 11;
	private static final int HEADER_INFO_PICKUP = 12;
	private static final int HEADER_PICKUP_INCOMING = 13;
	private static final int HEADER_TICKET_IN_QUEUE = 14;
	private static final int HEADER_VERIFIED_CONTACT = 15;

	/**
	 * Records which header branch ran last; onLocationChanged and the change-delivery branch read
	 * it to decide whether to reload or replace.
	 */
	private int mActiveHeader;

	/**
	 * Reference held while a list reload runs and cleared in its finish callback.
	 */
	private PackageListReloadTaskV2 mPackageListReloadTask;
	/**
	 * Non-null while a header load runs; onLocationChanged and the reload callback skip starting
	 * another one while it is set.
	 */
	private ActiveHeaderLoadDbTask mActiveHeaderLoadDbTask;
	/**
	 * Bound to this fragment's lifecycle in onCreate and onDestroy; the permission flow itself is
	 * started in onActivityCreated.
	 */
	PostNotificationHelper mPostNotificationHelper = new PostNotificationHelperImpl(this);
	//endregion

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// Lets the notification helper observe this fragment's lifecycle from creation onwards; it
		// is detached again in onDestroy.
		super.onCreate(savedInstanceState);
		getLifecycle().addObserver(mPostNotificationHelper);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the observer added in onCreate so the helper stops receiving lifecycle events.
		getLifecycle().removeObserver(mPostNotificationHelper);

	}

	/**
	 * Picks one header by fixed priority and shows it in the header container. For each branch, if
	 * the current child already has the right type, it is updated in place; otherwise a new one
	 * replaces it. The order is: ticket in queue, verified contact, incoming pickup, in delivery,
	 * missed or stored, delivered, favourite then closest post office (both only when not a
	 * holiday), then info cards for missing customer cards, disabled location or no pickup, and
	 * finally change delivery. Null data gives the default header.
	 */
	private void prepareActiveHeader(ActiveHeaderData data) {
		try {

			// Returns without touching the header when the fragment is not ready.
			if(!isFragmentReady()){
				return;
			}
			View view = getView();

			if(view != null){
				// Looked up again on each call because the view can be recreated.
				mFragmentHeaderContainer = view.findViewById(R.id.header_fragment_container);
			}
			if(mFragmentHeaderContainer == null){
				return;
			}
			FragmentManager fragmentManager = getChildFragmentManager();

			// The current child decides whether a branch updates in place or does a replace.
			Fragment headerFragment = fragmentManager.findFragmentById(R.id.header_fragment_container);

			if (data != null) {
				// The ticket header needs both a ticket in the data and the service's global state
				// to be waiting. A ticket alone does not show it.
				if (data.getPostOfficeTicket() != null && TicketForegroundService.gState == TicketStateHelper.ACTIVITY_WAITING) {
					// Reuses a ticket header already on screen so it is not recreated on every
					// reload.
					if (headerFragment instanceof HeaderTicketInQueueFragment) {
						((HeaderTicketInQueueFragment) headerFragment).setTicketInfo(data.getPostOfficeTicket(), TicketForegroundService.gTicket);
					} else {
						HeaderTicketInQueueFragment nTicketInQueueHeader = new HeaderTicketInQueueFragment();
						nTicketInQueueHeader.setTicketInfo(data.getPostOfficeTicket(), TicketForegroundService.gTicket);
						getChildFragmentManager().beginTransaction().replace(R.id.header_fragment_container, nTicketInQueueHeader).commitAllowingStateLoss();
					}
					mActiveHeader = HEADER_TICKET_IN_QUEUE;
					return;
				}

				// Checked only after the ticket case, so a waiting ticket hides a verified
				// contact.
				if (data.getVerifiedContact() != null) {
					if (headerFragment instanceof HeaderVerifiedContactsFragment) {
						((HeaderVerifiedContactsFragment) headerFragment).setVerifiedContact(data.getVerifiedContact());
					} else {
						HeaderVerifiedContactsFragment nHeader = new HeaderVerifiedContactsFragment();
						nHeader.setVerifiedContact(data.getVerifiedContact());
						getChildFragmentManager().beginTransaction().replace(R.id.header_fragment_container, nHeader).commitAllowingStateLoss();
					}
					mActiveHeader = HEADER_VERIFIED_CONTACT;
					return;
				}
			}
			if (data != null) {
				// From here on, each branch returns once it has chosen a header, so only the first
				// match is shown.
				if (data.getPickupIncoming() != null) {
					if (headerFragment instanceof HeaderPickupIncomingFragment) {
						((HeaderPickupIncomingFragment) headerFragment).setPickup(data.getPickupIncoming());
					} else {
						HeaderPickupIncomingFragment nPickupFragment = new HeaderPickupIncomingFragment();
						nPickupFragment.setPickup(data.getPickupIncoming());
						getChildFragmentManager().beginTransaction().replace(R.id.header_fragment_container, nPickupFragment).commitAllowingStateLoss();
					}
					mActiveHeader = HEADER_PICKUP_INCOMING;
					return;
				}

				// Reached only when there is no incoming pickup.
				if (data.getPackageInDelivery() != null) {
					if (headerFragment instanceof HeaderPackageInDeliveryFragment) {
						((HeaderPackageInDeliveryFragment) headerFragment).setPackage(data.getPackageInDelivery());
					} else {
						HeaderPackageInDeliveryFragment nDeliveryHeader = new HeaderPackageInDeliveryFragment();
						nDeliveryHeader.setPackage(data.getPackageInDelivery());
						getChildFragmentManager().beginTransaction().replace(R.id.header_fragment_container, nDeliveryHeader).commitAllowingStateLoss();
					}
					mActiveHeader = HEADER_PACKAGE_IN_DELIVERY;
					return;
				}

				// The stored package takes precedence when the missed one has no deadline or a later one
				boolean missedShown = false;
				// Example: missed until 1000 ms and stored until 2000 ms gives 1000 <= 2000, so
				// missedShown stays false and the missed header wins. Missed until 3000 ms, or no
				// missed deadline, sets missedShown and falls through to the stored header. If the
				// stored package has no deadline, missedShown stays false.
				if(data.getPackageMissed() != null && data.getPackageStored() != null &&
						data.getPackageStored().getStoredUntilDate() != null &&
						!(data.getPackageMissed().getStoredUntilDate() != null &&
								data.getPackageMissed().getStoredUntilDate().getTime() <= data.getPackageStored().getStoredUntilDate().getTime())){
					missedShown = true;
				}

				// Despite its name, a true missedShown means the missed header is skipped in
				// favour of the stored one.
				if (data.getPackageMissed() != null && missedShown == false) {
					if (headerFragment instanceof HeaderPackageMissedFragment) {
						((HeaderPackageMissedFragment) headerFragment).setPackage(data.getPackageMissed());
					} else {
						HeaderPackageMissedFragment nMissedHeader = new HeaderPackageMissedFragment();
						nMissedHeader.setPackage(data.getPackageMissed());
						getChildFragmentManager().beginTransaction().replace(R.id.header_fragment_container, nMissedHeader).commitAllowingStateLoss();
					}
					mActiveHeader = HEADER_PACKAGE_MISSED;
					return;
				}


				// The storing post office goes in with the package; it may be null if the data has
				// none.
				if (data.getPackageStored() != null) {
					if (headerFragment instanceof HeaderPackageStoredFragment) {
						((HeaderPackageStoredFragment) headerFragment).setPackage(data.getPackageStored(), data.getPackageStoringPostOffice());
					} else {
						HeaderPackageStoredFragment nStoredHeader = new HeaderPackageStoredFragment();
						nStoredHeader.setPackage(data.getPackageStored(), data.getPackageStoringPostOffice());
						getChildFragmentManager().beginTransaction().replace(R.id.header_fragment_container, nStoredHeader).commitAllowingStateLoss();
					}
					mActiveHeader = HEADER_PACKAGE_STORED;
					return;
				}

				// Delivered packages rank below missed and stored ones.
				if (data.getPackageDelivered() != null) {
					if (headerFragment instanceof HeaderPackageDeliveredFragment) {
						((HeaderPackageDeliveredFragment) headerFragment).setPackage(data.getPackageDelivered());
					} else {
						HeaderPackageDeliveredFragment nDeliveredHeader = new HeaderPackageDeliveredFragment();
						nDeliveredHeader.setPackage(data.getPackageDelivered());
						getChildFragmentManager().beginTransaction().replace(R.id.header_fragment_container, nDeliveredHeader).commitAllowingStateLoss();
					}
					mActiveHeader = HEADER_PACKAGE_DELIVERED;
					return;
				}


				// The current location goes in with the post office; later changes are forwarded
				// by onLocationChanged while this header is active.
				if (data.getPostOfficeFavourite() != null && !data.isHoliday()) {
					if (headerFragment instanceof HeaderPostOfficeFavouriteFragment) {
						((HeaderPostOfficeFavouriteFragment) headerFragment).setPostOffice(data.getPostOfficeFavourite(), mCurrentLocation);
					} else {
						HeaderPostOfficeFavouriteFragment nPostOfficeFavouriteHeader = new HeaderPostOfficeFavouriteFragment();
						nPostOfficeFavouriteHeader.setPostOffice(data.getPostOfficeFavourite(), mCurrentLocation);
						getChildFragmentManager().beginTransaction().replace(R.id.header_fragment_container, nPostOfficeFavouriteHeader).commitAllowingStateLoss();
					}
					mActiveHeader = HEADER_POST_OFFICE_FAVOURITE;
					return;
				}

				// Used only when there is no favourite, or on a holiday, where this branch is
				// skipped as well.
				if (data.getPostOfficeClosest() != null && !data.isHoliday()) {
					if (headerFragment instanceof HeaderPostOfficeClosestFragment) {
						((HeaderPostOfficeClosestFragment) headerFragment).setPostOffice(data.getPostOfficeClosest(), mCurrentLocation);
					} else {
						HeaderPostOfficeClosestFragment nPostOfficeClosestHeader = new HeaderPostOfficeClosestFragment();
						nPostOfficeClosestHeader.setPostOffice(data.getPostOfficeClosest(), mCurrentLocation);
						getChildFragmentManager().beginTransaction().replace(R.id.header_fragment_container, nPostOfficeClosestHeader).commitAllowingStateLoss();
					}
					mActiveHeader = HEADER_POST_OFFICE_CLOSEST;
					return;
				}

				// The info headers that follow take no data, so an existing one of the same type
				// is left as it is.
				if (!data.isAnyCustomerCard()) {
					if (!(headerFragment instanceof HeaderInfoCustomerCardFragment)) {
						HeaderInfoCustomerCardFragment nCustomerCardHeader = new HeaderInfoCustomerCardFragment();

						getChildFragmentManager().beginTransaction().replace(R.id.header_fragment_container, nCustomerCardHeader).commitAllowingStateLoss();
					}
					mActiveHeader = HEADER_INFO_CUSTOMER_CARDS;
					return;
				}

				// While this header is active, a location update triggers a fresh header load.
				if (!data.isLocationEnabled()) {
					if (!(headerFragment instanceof HeaderInfoLocationFragment)) {
						HeaderInfoLocationFragment nLocationHeader = new HeaderInfoLocationFragment();
						getChildFragmentManager().beginTransaction().replace(R.id.header_fragment_container, nLocationHeader).commitAllowingStateLoss();
					}
					mActiveHeader = HEADER_INFO_LOCATION;
					return;
				}

				// Last check before the fallback change-delivery header.
				if (!data.isAnyPickup()) {
					if (!(headerFragment instanceof HeaderInfoPickupFragment)) {
						HeaderInfoPickupFragment nPickupHeader = new HeaderInfoPickupFragment();
						getChildFragmentManager().beginTransaction().replace(R.id.header_fragment_container, nPickupHeader).commitAllowingStateLoss();
					}
					mActiveHeader = HEADER_INFO_PICKUP;
					return;
				}


				// This branch decides from mActiveHeader rather than the child's type, and it uses
				// commit rather than commitAllowingStateLoss; anything it throws reaches the catch
				// below.
				if (mActiveHeader != HEADER_INFO_CHANGE_DELIVERY) {
					HeaderInfoChangeDeliveryFragment nChangeDeliveryHeader = new HeaderInfoChangeDeliveryFragment();

					getChildFragmentManager().beginTransaction().replace(R.id.header_fragment_container, nChangeDeliveryHeader).commit();
				}
				mActiveHeader = HEADER_INFO_CHANGE_DELIVERY;
				return;
			}

			// Null data, such as the first call from onActivityCreated, shows the default header
			// until real data arrives.
			if (!(headerFragment instanceof HeaderDefaultFragment)) {
				HeaderDefaultFragment nDefaultHeader = new HeaderDefaultFragment();
				getChildFragmentManager().beginTransaction().replace(R.id.header_fragment_container, nDefaultHeader).commitAllowingStateLoss();

			}
			mActiveHeader = HEADER_DEFAULT;
		}
		catch (Exception e){
			// Any exception from the header logic or a transaction is logged and the previous
			// header stays.
			Timber.e(e, "ActiveHeader failed");
		}

	}



	/**
	 * Shows the package list preview in the body container. An existing preview is refreshed, an
	 * empty container gets a new one, and any other fragment already there is left alone.
	 */
	private void preparePackageListPreview(){

		// Does nothing until the view and the body container exist.
		if(getView() != null && getView().findViewById(R.id.body_fragment_container) != null) {
			Fragment bodyFragment = getChildFragmentManager().findFragmentById(R.id.body_fragment_container);

			// Only a PackageListPreviewFragment is refreshed; any other occupant is left as it is.
			if (bodyFragment != null) {
				if (bodyFragment instanceof PackageListPreviewFragment) {
					((PackageListPreviewFragment) bodyFragment).update();
				}

			} else {
				// commitAllowingStateLoss means the add is not rejected if state was already
				// saved.
				PackageListPreviewFragment nPackageListPreviewFragment = new PackageListPreviewFragment();
				getChildFragmentManager().beginTransaction().replace(R.id.body_fragment_container, nPackageListPreviewFragment).commitAllowingStateLoss();
			}
		}
	}

	// region Add package view
	public boolean isModalVisible(){
		// True as soon as the modal view exists, including while it is still invisible and the
		// scroll animation runs.
		return this.mAddPackageView != null;
	}

	/**
	 * Makes the modal visible, points it at the view that opened it, and switches the status and
	 * navigation bars to the modal colours.
	 */
	private void showAddPackageViewInner(View view){
		mAddPackageView.setVisibility(View.VISIBLE);
		mAddPackageView.setReferenceView(view, true);
		// Assumes the context is an Activity; a null context skips the bar colours but the modal
		// is still shown.
		Activity activity = (Activity)getContext();
		if(activity != null) {
			Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDarkModal));
			// Saves the current colour before changing it, so hideAddPackageView can put it back.
			mNavigationBarColor = window.getNavigationBarColor();
			window.setNavigationBarColor(getResources().getColor(R.color.colorNavigationBarModal));
		}
	}



	/**
	 * Non-null exactly while the modal is attached; hideAddPackageView sets it back to null.
	 */
	private PackageAddDialogView mAddPackageView;

	/**
	 * Builds the modal and attaches it over the main page hidden, then scrolls the tapped view
	 * into the space above the modal buttons before showing it. A call while a modal already
	 * exists does nothing.
	 */
	public void showAddPackageView(View view) {
		// Only one modal at a time; repeated taps while it exists are ignored.
		if(mAddPackageView ==  null) {
			mAddPackageView = new PackageAddDialogView(getContext());
			mAddPackageView.setOnButtonClickListener(this);


			// Without a view, the modal object is created but never attached or shown.
			if(getView() != null) {
				View rootView = getView().getRootView();
				// The modal is added to the activity's main page layout, not to this fragment's
				// own view, so it covers the whole page.
				ViewGroup viewGroup = rootView.findViewById(R.id.view_main_page);

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				viewGroup.addView(mAddPackageView, params);
				// Raised and kept invisible until showAddPackageViewInner runs, so it appears only
				// after any scroll has finished.
				mAddPackageView.setTranslationZ(100);
				mAddPackageView.setVisibility(View.INVISIBLE);

				// Its top edge is the lowest point the content can use.
				View bottomBarView = rootView.findViewById(R.id.bottom_navigation);


				if (mScrollViewContent != null) {
					// Scroll the reference view above the modal buttons before showing the modal
					mScrollViewContent.post(new Runnable() {
						public void run() {
							int[] viewLoc = new int[2];
							view.getLocationOnScreen(viewLoc);
							int[] scrollViewLoc = new int[2];
							mScrollViewContent.getLocationOnScreen(scrollViewLoc);
							int[] bottomViewLoc = new int[2];
							bottomBarView.getLocationOnScreen(bottomViewLoc);

							// Distance from the top of the scroll view to the bottom edge of the
							// tapped view. Example: view top at 900 px, height 100, scroll view
							// top at 100 gives 900.
							int viewOffsetY = viewLoc[1] + view.getHeight() - scrollViewLoc[1];

							// Visible height between the scroll view top and the bottom bar.
							// Example: bar at 1500, scroll view at 100 gives 1400.
							int scrollViewPossibleBottomY = bottomViewLoc[1] - scrollViewLoc[1];

							// Example: content 2000 tall with 1400 visible gives 600; a negative
							// value means everything already fits, so no scroll is done.
							int maxScrollY = mViewScrollContent.getHeight() - scrollViewPossibleBottomY;

							// Content shorter than the visible area: show at once.
							if (maxScrollY < 0){
								showAddPackageViewInner(view);
							}
							else {

								// Visible height minus the margin kept for the modal buttons.
								// Example: 1400 minus a 200 margin gives 1200.
								int excessSpaceY = bottomViewLoc[1] - scrollViewLoc[1] - getResources().getDimensionPixelSize(R.dimen.modal_button_list_scroll_margin);

								// Scroll position that puts the view's bottom at the top of that
								// margin. Example: 900 - 1200 + 0 = -300; a view ending at 1300
								// instead gives 100.
								int targetScrollY = viewOffsetY - excessSpaceY + mScrollViewContent.getScrollY();

								// A target above the current position means the view is already
								// high enough, so the modal shows without scrolling.
								if (targetScrollY < mScrollViewContent.getScrollY()) {
									showAddPackageViewInner(view);

								} else {
									// Clamped so the scroll never goes past the end of the
									// content. Example: a target of 700 with maxScrollY 600
									// becomes 600.
									targetScrollY = targetScrollY <= maxScrollY ? targetScrollY : maxScrollY;

									// Scrolls over 150 ms; the modal is shown only in
									// onAnimationEnd, after the scroll.
									ValueAnimator scrollAnimator = ValueAnimator.ofInt(mScrollViewContent.getScrollY(), targetScrollY);
									scrollAnimator.setDuration(150);
									scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
										@Override
										public void onAnimationUpdate(ValueAnimator animation) {
											mScrollViewContent.setScrollY((Integer) animation.getAnimatedValue());
										}
									});
									scrollAnimator.addListener(new AnimatorListenerAdapter() {
										@Override
										public void onAnimationEnd(Animator animation) {
											showAddPackageViewInner(view);
										}
									});
									scrollAnimator.start();
								}
							}
						}
					});
				} else {
					// With no scroll view, showing is still deferred with post so it happens after
					// the modal is laid out.
					getView().post(new Runnable() {
						public void run() {
							showAddPackageViewInner(view);
						}
					});
				}

			}
		}
	}

	/**
	 * Detaches the modal and restores the bar colours; calling it with no modal does nothing.
	 */
	public void hideAddPackageView(){
		if(mAddPackageView != null){
			// Clears the listener first so the detached modal cannot call back into this fragment.
			mAddPackageView.setOnButtonClickListener(null);
			((ViewGroup)mAddPackageView.getParent()).removeView(mAddPackageView);

			// Clearing the reference lets showAddPackageView build a new modal next time.
			mAddPackageView = null;
			Activity activity = (Activity)getContext();
			if(activity != null) {
				Window window = activity.getWindow();
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
				// Restores the colour saved in showAddPackageViewInner.
				window.setNavigationBarColor(mNavigationBarColor);
			}
		}
	}
	//endregion

	//region Dialogs
	public void showAddPackageDialog(String code){
		// Opens the code-entry dialog, prefilled with the given code, which may be null for an
		// empty field. A confirmed entry comes back through onAddObjectDialogEntered.
		AddObjectDialog addObjectDialog = AddObjectDialog.newInstance(getString(R.string.package_add_code_dialog_title),
				getString(R.string.package_add_code_dialog_content),
				getString(R.string.package_add_code_dialog_code_hint),
				getString(R.string.package_add_code_dialog_name_hint), code, true);


		// Limits the input length of the code and the name. Codes are typed in capitals and names
		// in sentence case.
		addObjectDialog.setMaxLength(PackageBarCodeDetector.PACKAGE_CODE_MAX_LENGTH, PackageItem.MAX_NAME_LENGTH);
		// The detector checks the entered code, and the string is the error shown when it fails.
		addObjectDialog.setCodeDetector(new PackageBarCodeDetector(), getString(R.string.validation_error_package_code));
		addObjectDialog.setInputStyles(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
		// The tag is used in the child fragment manager, so the dialog belongs to this fragment.
		addObjectDialog.show(getChildFragmentManager(), "addpackage");

	}
	//endregion


	//region Interfaces
	@Override
	public void onButtonEnterCodeClicked(){
		// Opens the empty code dialog, then removes the modal.
		Timber.d("EnterCode Clicked");
		showAddPackageDialog(null);
		hideAddPackageView();
	}

	@Override
	public void onButtonScanCodeClicked(){
		// The modal is removed before the scanner starts.
		Timber.d("ScanCode Clicked");
		hideAddPackageView();

		// Without an activity, nothing is started and the modal is already gone.
		if(getActivity() != null) {
			Intent intent = new Intent(getActivity(), BarcodeCaptureActivity.class);
			intent.putExtra("CodeType", BarcodeCaptureActivity.CODE_TYPE_PACKAGE);
			intent.putExtra("AutoCapture", true);
			intent.putExtra("AutoFocus", true);
			intent.putExtra("UseFlash", false);

			// The request code is matched in onActivityResult. The scanned value is only stored
			// there and is opened in onResume.
			startActivityForResult(intent, Constants.REQUEST_BARCODE_CAPTURE);

		}
	}

	/**
	 * Removes the modal and switches to the package list with an SMS import flag, resetting that
	 * tab's queue.
	 */
	public void onButtonSmsImportClicked(){
		Timber.d("Sms Import Clicked");
		hideAddPackageView();
		Bundle bundle = new Bundle();
		// The package list reads this flag from the bundle.
		bundle.putBoolean("SmsImport", true);
		MainPageActivity activity = (MainPageActivity)getActivity();
		if(activity != null) {
			// The package list receives the SMS import flag. The same destination receives a
			// manually entered code and name in onAddObjectDialogEntered.
			activity.switchToFragment(BaseBottomBarActivity.FRAGMENT_PACKAGE_LIST, bundle, BaseBottomBarActivity.QUEUE_ACTION_RESET);
		}
	}

	@Override
	public void onAddObjectDialogEntered(String packageCode, String packageName){
		// Logs the manual add, then hands the code and name to the package list tab through its
		// bundle.
		AnalyticsKt.logCustomEvent(getContext(), "HomepageParcelAddedManualOk");

		Bundle bundle = new Bundle();
		bundle.putString("PackageCode", packageCode);
		bundle.putString("PackageName", packageName);
		MainPageActivity activity = (MainPageActivity)getActivity();
		if(activity != null) {
			activity.switchToFragment(BaseBottomBarActivity.FRAGMENT_PACKAGE_LIST, bundle, BaseBottomBarActivity.QUEUE_ACTION_RESET);
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		// Stored before anything else so that any header load started below uses the new location.
		mCurrentLocation = location;

		// The location info header asks the user to enable location, so the first fix triggers a
		// header reload, unless a load is already running.
		if (mActiveHeader == HEADER_INFO_LOCATION && mActiveHeaderLoadDbTask == null) {
			mActiveHeaderLoadDbTask = new ActiveHeaderLoadDbTask(this, mMainPageActivity.getHelper(), mCurrentLocation, TicketForegroundService.gPostcode);
			mActiveHeaderLoadDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
		} else {

			// Otherwise, a post-office header that is still on screen is given the new location
			// directly.
			FragmentManager fragmentManager = getChildFragmentManager();
			Fragment headerFragment = fragmentManager.findFragmentById(R.id.header_fragment_container);

			// Checks both the recorded branch and the child's actual type before forwarding.
			if (mActiveHeader == HEADER_POST_OFFICE_CLOSEST && headerFragment instanceof HeaderPostOfficeClosestFragment) {
				((HeaderPostOfficeClosestFragment) headerFragment).onLocationChanged(mCurrentLocation);
			}

			if (mActiveHeader == HEADER_POST_OFFICE_FAVOURITE && headerFragment instanceof HeaderPostOfficeFavouriteFragment) {
				((HeaderPostOfficeFavouriteFragment) headerFragment).onLocationChanged(mCurrentLocation);
			}
		}

	}

	@Override
	public void onActiveHeaderLoadDbTaskFinished(LoadStatus status, ActiveHeaderData data){
		// Cleared first so the next reload, location change or broadcast can start a new load.
		mActiveHeaderLoadDbTask = null;
		// Results that arrive after the fragment is no longer ready are dropped, apart from
		// clearing the reference.
		if (isFragmentReady()) {
			if (mSwipeRefreshLayout != null ) {
				mSwipeRefreshLayout.setRefreshing(false);
			}
			// The header and the preview are rebuilt only when processDbResult returns false and
			// the status is SUCCESS.
			if(!BaseUIFragment.processDbResult(status, getContext())){
				if(status == LoadStatus.SUCCESS && getView() != null) {
					// Both steps are queued on the view in this order, header first and then the
					// list preview.
					getView().post(() -> prepareActiveHeader(data));
					getView().post(this::preparePackageListPreview);
				}
			}
		}
	}


	/**
	 * Connects the pull-to-refresh gesture to onRefresh; without the layout there is no gesture.
	 */
	private void prepareSwipeRefreshLayout() {

		if (mSwipeRefreshLayout != null) {

			mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);
		}
	}

	/**
	 * Starts a reload as a pull would and then shows the spinner. This is used when the bundle
	 * asks for a forced reload.
	 */
	public void manualRefresh() {
		onRefresh();
		if (mSwipeRefreshLayout == null) {
			return;
		}

		// Queued rather than set directly, and re-checked for null when it runs.
		mSwipeRefreshLayout.postDelayed(() -> {
			if (mSwipeRefreshLayout == null) {
				return;
			}

			mSwipeRefreshLayout.setRefreshing(true);
		}, 0);
	}

	/**
	 * Starts a network reload of the package list; its result comes back in
	 * onPackageListReloadTaskFinished.
	 */
	private void onRefresh(){
		// Each call creates a new task and overwrites the previous reference.
		mPackageListReloadTask = new PackageListReloadTaskV2(mMainPageActivity.getHelper(), this,null);
		mPackageListReloadTask.executeOnExecutor(PackageListUpdateServiceKt.getEXECUTOR(), new TaskParamModel(getContext()));
	}

	@Override
	public void onPackageListReloadTaskFinished(LoadStatus status, boolean zdo, boolean validateResultForUnlock) {
		// Cleared whether or not the fragment is still ready.
		mPackageListReloadTask = null;

		if (isFragmentReady()) {
			// When processServiceResult returns true, only the spinner is stopped and no header
			// load follows.
			if(BaseUIFragment.processServiceResult(status, getContext())){
				mSwipeRefreshLayout.postDelayed(() -> {
							if (mSwipeRefreshLayout == null) {
								return;
							}
							mSwipeRefreshLayout.setRefreshing(false);
						}
						, 0);
			}
			else {
				// On success the header data is reloaded from the database, and that load's
				// callback stops the spinner.
				if (status == LoadStatus.SUCCESS) {
					// Starts a header load only if none is in progress.
					if(mActiveHeaderLoadDbTask == null) {
						mActiveHeaderLoadDbTask = new ActiveHeaderLoadDbTask(this, mMainPageActivity.getHelper(), mCurrentLocation, TicketForegroundService.gPostcode);
						mActiveHeaderLoadDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
					}
					else{
						// A header load is already running, so the spinner is stopped here instead
						// of waiting for it.
						mSwipeRefreshLayout.postDelayed(() -> {
									if (mSwipeRefreshLayout == null) {
										return;
									}
									mSwipeRefreshLayout.setRefreshing(false);
								}
								, 0);
					}
				}
			}
		}
	}
	//endregion


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflates the layout and keeps references to the scroll view, its content and the refresh
		// layout for later positioning and refresh callbacks.
		View view = inflater.inflate(R.layout.fragment_main_page, container, false);
		mViewScrollContent = view.findViewById(R.id.view_scroll_content);
		mScrollViewContent = (NestedScrollView) view.findViewById(R.id.scrollview_content);

		mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);

		// The banner is looked up in the child manager just after inflation and told which screen
		// it is on; the code assumes it is present.
		BannerFragment bannerFragment = (BannerFragment) getChildFragmentManager().findFragmentById(R.id.banner_fragment_container);
		bannerFragment.setScreen(BannerFragment.BANNER_SCREEN_MAIN);

		((BaseActivity)getActivity()).logScreenCustom(FIREBASE_TAG);

		// Listeners, the receiver and the first header are set up later, in onActivityCreated.
		return view;
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Cached for database helper access and location updates until onDetach.
		mMainPageActivity = (MainPageActivity)getActivity();

		if (mMainPageActivity != null) {
			// Registers for updates, which arrive in onLocationChanged, and takes the current
			// location as a starting value.
			mMainPageActivity.addLocationListener(this);
			mCurrentLocation = mMainPageActivity.getCurrentLocation();
		}

		// Starts the notification permission flow; the result callback does nothing with the
		// state.
		registerPostNotification();

		// Created here and registered only between onResume and onPause.
		mTicketQueueReceiver = new TicketQueueReceiver();

		// Null data shows the default header until the first load returns.
		prepareActiveHeader(null);
		prepareSwipeRefreshLayout();

		if (mMainPageActivity != null) {
			// Builds a number from the current date in the default time zone and stores it as a
			// user property.
			Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
			calendar.setTime(new Date());
			// Computed as year * 10000 + month * 100 + day, with the month zero-based from
			// Calendar; for example, year Y, third month, day 5 gives Y * 10000 + 205.
			int day = calendar.get(Calendar.YEAR) * 10000 + calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
			mMainPageActivity.mFireBaseAnalytics.setUserProperty("LAST_ACTIVITY",
					String.valueOf(day));
		}

		// A bundle carrying this key forces a reload when the page is created.
		if(mBundle !=null && mBundle.get("another_forced_reload") != null){
			manualRefresh();
		}

		// Checks whether to ask for a rating; the answer arrives in onUserRatingTaskV2Finished.
		handleUserRating();

	}

	private void registerPostNotification() {
		// requireActivity throws if the fragment is not attached; here it runs inside
		// onActivityCreated, when it is.
		mPostNotificationHelper.withPostNotification((AppCompatActivity) requireActivity(), (ResultState state) -> null);
	}

	/**
	 * Returns when not attached; otherwise a rating task decides whether to show the review
	 * prompt.
	 */
	private void handleUserRating() {

		if(getActivity()==null)
			return;

		// A new task on every call; the callback goes to this fragment.
		UserRatingTaskV2 userRatingTaskV2 = new UserRatingTaskV2(this);
		userRatingTaskV2.handle(requireActivity());

	}

	@Override
	public void onUserRatingTaskV2Finished(LoadStatus status, boolean showDialog) {
		// The callback may arrive after the fragment has been detached, so it returns in that
		// case.
		if(getActivity()==null)
			return;

		// The prompt appears only when the task succeeded and asked for it.
		if(status!=LoadStatus.SUCCESS || !showDialog)
			return;


		// Shows the review prompt using this fragment's preferences.
		UserRatingKt.showReview(requireActivity(), mPreferences);

	}

	@Override
	public void onDetach(){
		super.onDetach();

		// Removes the location listener added in onActivityCreated so the activity stops calling a
		// detached fragment.
		if(mMainPageActivity != null) {
			mMainPageActivity.removeLocationListener(this);
		}
	}


	/**
	 * Registered in onResume and unregistered in onPause through the local broadcast manager.
	 */
	private TicketQueueReceiver mTicketQueueReceiver;

	/**
	 * Reloads the header data on each ticket-watcher broadcast so the ticket header follows the
	 * queue state.
	 */
	private class TicketQueueReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Unlike the other callers, it starts a load even when one is already tracked, and
			// overwrites the reference.
			mActiveHeaderLoadDbTask = new ActiveHeaderLoadDbTask(MainPageFragment.this, mMainPageActivity.getHelper(), mCurrentLocation, TicketForegroundService.gPostcode);
			mActiveHeaderLoadDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
		}
	}



	@Override
	public void onResume(){
		super.onResume();
		// Opens the dialog with a code scanned in onActivityResult, then clears it so it opens
		// only once.
		if(mBarcodeScanned != null){
			showAddPackageDialog(mBarcodeScanned);
			mBarcodeScanned = null;
		}

		// App Links
		if(mBundle != null && mBundle.containsKey("UriLink")) {
			// The link comes from the bundle, which is cleared in onPause, so a link is handled on
			// one resume only.
			String uriParam = mBundle.getString("UriLink");

			Uri uri = Uri.parse(uriParam);
			Resources resources = getResources();
			// Opens the code dialog only when the host, the path and a non-blank package parameter
			// all match.
			if (uri.getHost().equals("www.parcel-tracking.example") && uri.getEncodedPath().equals("/cs/trackandtrace/-/zasilka/cislo") && !StringUtils.isNullOrWhiteSpace(uri.getQueryParameter(resources.getString(R.string.filter_package_parameter)))) {
				showAddPackageDialog(uri.getQueryParameter(resources.getString(R.string.filter_package_parameter)));
			}
		}


		// Every resume starts a header load and overwrites any tracked task.
		mActiveHeaderLoadDbTask = new ActiveHeaderLoadDbTask(this, mMainPageActivity.getHelper(), mCurrentLocation, TicketForegroundService.gPostcode);
		mActiveHeaderLoadDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
		if(getContext() != null) {
			// Receives ticket-watcher broadcasts only while resumed; onPause unregisters it.
			IntentFilter intentFilter = new IntentFilter("cz.telrivex.postaonline2.ticketwatcher.BROADCAST");
			LocalBroadcastManager.getInstance(getContext()).registerReceiver(mTicketQueueReceiver, intentFilter);

		}

	}

	@Override
	public void onPause(){
		super.onPause();

		// Dropping the bundle stops the app link from being handled again on the next resume.
		mBundle = null;

		if(getContext() != null) {
			// Pairs with the registration in onResume.
			LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mTicketQueueReceiver);
		}

		// Hides any spinner left running when the page goes to the background.
		if(mSwipeRefreshLayout != null)
		{
			mSwipeRefreshLayout.setRefreshing(false);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the barcode scanner request is handled; other results are ignored.
		if (requestCode == Constants.REQUEST_BARCODE_CAPTURE) {
			// A cancelled scan, or a result without a barcode, leaves mBarcodeScanned unchanged.
			if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("Barcode")) {
				Barcode barcode = data.getParcelableExtra("Barcode");
				// The displayed value is stored and opened in onResume, which runs after this
				// callback.
				mBarcodeScanned = barcode.displayValue;
				Timber.d("Barcode read: %s", barcode.displayValue);
			}

		}
	}

}
