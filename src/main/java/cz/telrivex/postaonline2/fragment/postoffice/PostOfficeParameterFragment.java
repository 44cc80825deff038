/*
 * Shows or hides the amenity rows of one post office and, when the office supports it, offers a
 * button that opens the queue-ticket screen. onCreateView binds the rows. onActivityCreated then
 * reads the PostOffice and a page tag from the arguments and calls updatePostOfficeInfo, which
 * sets each row's visibility from a flag of the post office. The static isEmpty check works
 * without an instance and reports whether there would be any basic amenity to show.
 */
package cz.telrivex.postaonline2.fragment.postoffice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.LatLng;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.MainPageActivity;
import cz.telrivex.postaonline2.activity.base.BaseBottomBarActivity;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.model.PostOffice;

import timber.log.Timber;

public class PostOfficeParameterFragment extends BaseUIFragment {
	@SuppressWarnings("unused")
	private static final String TAG = "PostOfficeParameterFragment";

	/**
	 * Source of every visibility flag; while it is null, updatePostOfficeInfo changes nothing and
	 * the rows keep their layout defaults.
	 */
	private PostOffice mCurrentPostOffice;

	private View mViewAtm;
	private View mViewParking;
	private View mViewCallingSystem;
	private View mViewMall;
	private View mViewWheelchair;
	private View mViewCardPayment;
	private View mViewInductionLoop;
	private View mViewRingBell;
	private View mViewBoxShorterTime;
	private View mViewBoxPayOnlineOnly;
	private View mViewBoxMaxDimension;
	private View mButtonTicket;

	/**
	 * Needs the views bound by onCreateView, so it runs from onActivityCreated. GONE rather than
	 * INVISIBLE is used so that hidden rows take no space.
	 */
	private void updatePostOfficeInfo() {
		if (mCurrentPostOffice != null) {

			// Set visibility of views based on post office parameters
			mViewAtm.setVisibility(mCurrentPostOffice.isAtm() ? View.VISIBLE : View.GONE);
			mViewParking.setVisibility(mCurrentPostOffice.isParking() ? View.VISIBLE : View.GONE);
			mViewCallingSystem.setVisibility(mCurrentPostOffice.isCallingSystem() ? View.VISIBLE : View.GONE);
			mViewMall.setVisibility(mCurrentPostOffice.isMall() ? View.VISIBLE : View.GONE);
			mViewWheelchair.setVisibility(mCurrentPostOffice.isWheelchairAccess() ? View.VISIBLE : View.GONE);
			mViewCardPayment.setVisibility(mCurrentPostOffice.isCard() ? View.VISIBLE : View.GONE);
			mViewInductionLoop.setVisibility(mCurrentPostOffice.isInductionLoop() ? View.VISIBLE : View.GONE);
			mViewRingBell.setVisibility(mCurrentPostOffice.isRingBell() ? View.VISIBLE : View.GONE);
			// The three parcel box rows share the single isParcelServiceBox flag, so they always
			// appear or disappear together.
			mViewBoxShorterTime.setVisibility(mCurrentPostOffice.isParcelServiceBox() ? View.VISIBLE : View.GONE);
			mViewBoxPayOnlineOnly.setVisibility(mCurrentPostOffice.isParcelServiceBox() ? View.VISIBLE : View.GONE);
			mViewBoxMaxDimension.setVisibility(mCurrentPostOffice.isParcelServiceBox() ? View.VISIBLE : View.GONE);

			// Show button for reserving number in service queue
			if (mCurrentPostOffice.isCallServiceOnline() && mCurrentPostOffice.isCallingSystem()) {
				// The ticket button needs both flags: a post office with a calling system but
				// without online call service gets the button hidden.
				mButtonTicket.setVisibility(View.VISIBLE);
				mButtonTicket.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// Create custom bundle
						Bundle bundle = new Bundle();
						// The queue detail screen receives the code, the name and the position
						// under these keys; LatLng is Parcelable, so it goes in with
						// putParcelable.
						bundle.putString("PostOfficeCode", mCurrentPostOffice.getPostcode());
						bundle.putString("PostOfficeName", mCurrentPostOffice.getName());
						bundle.putParcelable("PostOfficeLocation",
								new LatLng(mCurrentPostOffice.getLatitude(), mCurrentPostOffice.getLongitude()));

						((MainPageActivity) getActivity())
								.switchToFragment(BaseBottomBarActivity.FRAGMENT_QUEUE_DETAIL, bundle, BaseBottomBarActivity.QUEUE_ACTION_ADD);
					}
				});
			} else {
				mButtonTicket.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Only stores the value and does not refresh the views; onActivityCreated later replaces it
	 * with the "PostOffice" argument.
	 */
	public void setPostOffice(PostOffice postOffice) {
		mCurrentPostOffice = postOffice;
	}

	/**
	 * True for null, or when none of the eight basic amenity flags is set. Parcel box and online
	 * call service are not counted, so an office with only a parcel box reports empty.
	 */
	public static boolean isEmpty(PostOffice postOffice) {
		if (postOffice == null) {
			Timber.d("Empty");
			return true;
		} else {
			return !(postOffice.isAtm() || postOffice.isParking() || postOffice.isCallingSystem() || postOffice.isMall() ||
					postOffice.isWheelchairAccess() || postOffice.isCard() || postOffice.isInductionLoop() || postOffice.isRingBell());
		}
	}

	/**
	 * Public constructor, set analytics name
	 */
	public PostOfficeParameterFragment() {
		mAnalyticsName = TAG;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Initiate view
		View view = inflater.inflate(R.layout.fragment_post_office_parameter, container, false);

		// Setup views
		mViewAtm = view.findViewById(R.id.view_atm);
		mViewParking = view.findViewById(R.id.view_parking);
		mViewCallingSystem = view.findViewById(R.id.view_calling_system);
		mViewMall = view.findViewById(R.id.view_mall);
		mViewWheelchair = view.findViewById(R.id.view_wheelchair);
		mViewCardPayment = view.findViewById(R.id.view_card_payment);
		mViewInductionLoop = view.findViewById(R.id.view_induction_loop);
		mViewRingBell = view.findViewById(R.id.view_ring_bell);

		mViewBoxShorterTime = view.findViewById(R.id.view_box_shorter_time);
		mViewBoxPayOnlineOnly = view.findViewById(R.id.view_box_pay_online_only);
		mViewBoxMaxDimension = view.findViewById(R.id.view_box_max_dimension);

		mButtonTicket = view.findViewById(R.id.button_ticket);

		// Return view
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Read arguments
		Bundle bundle = getArguments();
		// Arguments must be set before the fragment reaches this point; the deserialized
		// PostOffice overrides anything given through setPostOffice.
		mCurrentPostOffice = (PostOffice) bundle.getSerializable("PostOffice");

		// Bundle.getInt yields 0 when "PageTag" is absent; the value is stored as the root view's
		// tag.
		int pageTag = bundle.getInt("PageTag");
		if (getView() != null) {
			getView().setTag(pageTag);
		}

		// Update
		updatePostOfficeInfo();
	}
}
