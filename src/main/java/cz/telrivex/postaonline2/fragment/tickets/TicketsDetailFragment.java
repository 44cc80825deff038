/*
 * Shows one post office's ticket queue, tracks a ticket the user enters and, on tablets, shows a
 * map of offices. The office arrives in a Bundle through setBundle or onActivityCreated, and
 * setBundleInternal then starts a 10-second Timer that runs TicketQueueTask without a ticket to
 * refresh the full queue list. onAddTicketDialogEntered runs a second task that carries the user's
 * ticket. Both tasks report to onPostOfficeTicketQueueTaskFinished, which tells them apart by
 * whether the ticket is null. Once a ticket proves valid, TicketForegroundService keeps watching
 * it, and its local broadcasts reach the current-ticket panel through TicketQueueReceiver and
 * showTicketResult.
 */
package cz.telrivex.postaonline2.fragment.tickets;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.google.maps.android.clustering.ClusterManager;
import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.MainPageActivity;
import cz.telrivex.postaonline2.activity.base.BaseActivity;
import cz.telrivex.postaonline2.activity.base.BaseBottomBarActivity;
import cz.telrivex.postaonline2.adapter.TickerAdapter;
import cz.telrivex.postaonline2.customview.CircleView;
import cz.telrivex.postaonline2.dialog.AddTicketDialog;
import cz.telrivex.postaonline2.fragment.base.BaseDetailFragment;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.infrastructure.ClusterRendererPostOffice;
import cz.telrivex.postaonline2.infrastructure.TicketStateHelper;
import cz.telrivex.postaonline2.interfaces.IMarkerMapListener;
import cz.telrivex.postaonline2.model.PostOfficeMarker;
import cz.telrivex.postaonline2.service.TicketForegroundService;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.utils.ViewWorkUtils;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.model.TicketQueueItemModel;
import cz.telrivex.postaonline2.webservice.model.TicketQueueModel;
import cz.telrivex.postaonline2.webservice.task.TicketQueueTask;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

public class TicketsDetailFragment extends BaseDetailFragment implements OnMapReadyCallback, LocationListener, IMarkerMapListener, TicketQueueTask.ResultDelegate, AddTicketDialog.ResultListener {
    private static final String TAG = "TicketsDetailFragment";

    /**
     * Screen names passed to logScreenCustom: the first when the view is created, the second each
     * time a looked-up ticket matches the one the user entered.
     */
    private static final String FIREBASE_TAG = "ticketSystemDetail";
    private static final String FIREBASE_TAG_ADDED = "ticketSystemAdded";

    /**
     * Bundle keys shared by callers that open this screen. The onMapReady marker click handler
     * fills the first three when it switches to the queue detail fragment.
     */
    public static final String EXTRA_POST_OFFICE_CODE = "PostOfficeCode";
    public static final String EXTRA_POST_OFFICE_NAME = "PostOfficeName";
    public static final String EXTRA_POST_OFFICE_LOCATION = "PostOfficeLocation";
    public static final String EXTRA_TICKET = "Ticket";
    public static final String EXTRA_COUNTER = "Counter";

    private GoogleMap mGoogleMap;
    private View mViewContent;
    private View mViewDetail;
    private MainPageActivity mMainPageActivity;
    private String mPostcode;
    private String mPostName;
    private LatLng mPostLocation;
    private TextView mTextViewTitle;

    private BottomSheetBehavior mBottomSheetBehaviorDetail;
    private View mBottomSheetDetail;
    private RecyclerView mRecyclerView;
    private RecyclerView mRecyclerViewCurrent;
    private TickerAdapter mAdapter;
    private TickerAdapter mAdapterCurrent;
    private View mProgressBar;

    private ClusterManager<PostOfficeMarker> mClusterManager;
    /**
     * True from onCreateView until the first callback that is not a failure. Only failures seen
     * while it is still true raise the "unavailable" dialog and stop polling.
     */
    private boolean mIsFirstCall;
    private View mViewCurrent;
    private View mViewCurrentList;
    private View mButtonDetail;
    private TextView mTextViewState;
    private TextView mTextViewTicket;
    private ArrayList<PostOfficeMarker> mMarkerList;
    private Location mCurrentLocation;
    private Marker mMarkerLocation;
    /**
     * Time in milliseconds of the last failure callback, used to hold back repeat error dialogs
     * for 2000 ms.
     */
    private long dialogLastTime = 0;
    private Dialog mDialog;
    private Timer mTimer;
    /**
     * Separate slots for the periodic queue poll (no ticket) and the one-off ticket lookup. The
     * callback clears the slot that matches its ticket argument, and the timer starts a new poll
     * only while the first slot is null.
     */
    private TicketQueueTask mPostOfficeTicketQueueTask;
    private TicketQueueTask mPostOfficeTicketQueueTaskLoad;
    private FloatingActionButton mButtonAdd;
    private Button mButtonDelete;
    /**
     * End of the 10-minute window that opens after a watched ticket first comes back invalid. Null
     * means no window is open.
     */
    private Date mCalledEndTime;
    private CircleView mCircleViewState;
    /**
     * Ticket the user entered or took over from TicketForegroundService. Results and broadcasts
     * for any other ticket are ignored.
     */
    private String mTicket;
    private ProgressDialog mProgressDialog;
    private TicketQueueReceiver mTicketQueueReceiver;
    private FloatingActionButton mButtonLocate;
    private ImageButton mButtonBack;
    private TextView mTextViewCounter;

    public TicketsDetailFragment () {
        // Sets the name the base fragment uses for analytics, so it is in place before any
        // lifecycle callback runs.
        mAnalyticsName = TAG;
    }

    /**
     * Waits for the next layout pass, when real heights are known, then sizes the detail panel to
     * the content area's height. Example: content 900 px and detail measured at 1100 px gives
     * height 900 plus the ALIGN_BOTTOM rule; detail at 700 px gives height 900 and the rule is
     * removed.
     */
    private void updateSlidingHeight() {
        mViewDetail.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself only inside this branch, after the first pass that
                // finds the fragment still added.
                if (isAdded()) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewDetail.getLayoutParams();
                    layoutParams.height = mViewContent.getHeight();
                    if (mViewDetail.getHeight() > mViewContent.getHeight()) {
                        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.view_detail);
                    } else {
                        layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
                    }
                    mViewDetail.setLayoutParams(layoutParams);

                    mViewDetail.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    private void prepareSlidingPanels() {
        updateSlidingHeight();

        // Tablet-only bottom sheet for the selected office. It starts hidden and hideable, and
        // setBundleInternal expands it and locks it open once an office code is present.
        mBottomSheetBehaviorDetail = BottomSheetBehavior.from(mBottomSheetDetail);
        mBottomSheetBehaviorDetail.setHideable(true);
        mBottomSheetBehaviorDetail.setPeekHeight((int)getResources().getDimension(R.dimen.post_office_detail_collapsed_height));
        mBottomSheetBehaviorDetail.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Called by the map fragment from getMapAsync in onCreateView. Until then mGoogleMap is
        // null, and each map helper below checks for that.
        mGoogleMap = googleMap;
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);

        // Office clustering is set up only on tablets, where the map lists all offices.
        // updateMarkerList relies on mClusterManager existing whenever mIsTablet is true.
        if (mIsTablet) {
            mClusterManager = new ClusterManager<>(getContext(), mGoogleMap);
            mClusterManager.setAnimation(false);
            mClusterManager.setRenderer(new ClusterRendererPostOffice(getContext(), mGoogleMap, mClusterManager));
            mClusterManager.setOnClusterItemInfoWindowClickListener(new ClusterManager.OnClusterItemInfoWindowClickListener<PostOfficeMarker>() {
                @Override
                public void onClusterItemInfoWindowClick(final PostOfficeMarker postOfficeMarker) {
                    Timber.d(postOfficeMarker.getTitle());
                    // Posting defers the fragment switch to the view's message queue, so it does
                    // not run inside the map's click callback. The bundle built here is the same
                    // shape setBundleInternal reads back.
                    mViewContent.post(new Runnable() {
                        @Override
                        public void run() {
                            Bundle bundle = new Bundle();
                            bundle.putString(EXTRA_POST_OFFICE_CODE, postOfficeMarker.getPostcode());
                            bundle.putString(EXTRA_POST_OFFICE_NAME, postOfficeMarker.getTitle());
                            bundle.putParcelable(EXTRA_POST_OFFICE_LOCATION, postOfficeMarker.getPosition());
                            mMainPageActivity.switchToFragment(BaseBottomBarActivity.FRAGMENT_QUEUE_DETAIL, bundle, BaseBottomBarActivity.QUEUE_ACTION_ADD);
                        }
                    });
                }
            });
            // The cluster manager must receive camera-idle and info-window events so it can
            // re-cluster and forward the item click set above.
            mGoogleMap.setOnCameraIdleListener(mClusterManager);
            mGoogleMap.setOnInfoWindowClickListener(mClusterManager);
        }

        // Centres on the office first, then on the user's position if one is known, so a known
        // location wins the final camera move; the markers are drawn last.
        showOfficeLocation();
        showLocation();
        updateMarkerList();
    }

    private void showOfficeLocation() {
        if (mGoogleMap != null) {
            if (mPostLocation != null) {
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mPostLocation, 14f));
            } else {
                // Fallback camera when no office location was given. Zoom 6 is a much wider view
                // than the zoom 14 used for a single office.
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(49.849012, 15.562145), 6f));
            }
        }
    }

    private void updateMarkerList() {
        // Redraws office markers only on a tablet, with a list and a map, and only while no office
        // is selected.
        if (mIsTablet && mMarkerList != null && mGoogleMap != null && mPostcode == null) {
            // clear() also removes the user's location marker from the map, so the reference is
            // dropped to make updateMarkerLocation add a new one instead of moving a removed
            // marker.
            mGoogleMap.clear();
            mMarkerLocation = null;

            mClusterManager.clearItems();
            mClusterManager.addItems(mMarkerList);
            mClusterManager.cluster();

            updateMarkerLocation();
        }
    }

    /**
     * Creates the "you are here" marker once and then only moves it. The position always comes
     * from the activity's current location, not from any value passed in.
     */
    private void updateMarkerLocation() {
        mCurrentLocation = mMainPageActivity.getCurrentLocation();

        if (mGoogleMap != null && mCurrentLocation != null) {
            if (mMarkerLocation == null) {
                mMarkerLocation = mGoogleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()))
                        .title(getString(R.string.post_office_location_title)));
            } else {
                mMarkerLocation.setPosition(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()));
            }
        }
    }

    /**
     * Moves the camera to the user at zoom 14 and places the location marker. Does nothing when
     * the map or location is not yet available; the locate button also calls this.
     */
    private void showLocation() {
        if (mGoogleMap != null) {
            mCurrentLocation = mMainPageActivity.getCurrentLocation();
            if (mCurrentLocation != null) {
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()), 14f));
                updateMarkerLocation();
            }
        }
    }

    /**
     * Receives the office list from the host. The list is kept even while an office is selected,
     * so it is ready if the selection is cleared.
     */
    @Override
    public void onMarkerListChanged(ArrayList<PostOfficeMarker> list) {
        mMarkerList = list;
        if (mPostcode == null) {
            updateMarkerList();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // updateMarkerLocation then replaces this value with the activity's getCurrentLocation()
        // result before drawing.
        mCurrentLocation = location;
        updateMarkerLocation();
    }

    // Polls the post office queue every 10 seconds while no request is running
    private void prepareTimer() {
        // Cancels any earlier timer first, so onResume and setBundleInternal both calling this
        // still leave a single polling timer.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread. A new poll starts only when the previous poll
                // has reported back and cleared its slot, and only while an office code is set.
                // The null ticket marks it as a poll in the callback.
                if (mPostOfficeTicketQueueTask == null && mPostcode != null) {
                    TicketQueueTask ticketQueueTask = new TicketQueueTask(TicketsDetailFragment.this, mPostcode, null);
                    ticketQueueTask.execute(new TaskParamModel(getContext()));
                    mPostOfficeTicketQueueTask = ticketQueueTask;
                }
            }
        }, 0, 10000);
    }

    /**
     * Builds the two lists: the expandable list in the current-ticket panel and the office's full
     * queue. Both start with no data, and setBundleInternal depends on both adapters existing.
     */
    private void prepareRecyclerView() {
        LinearLayoutManager layoutManagerCurrent = new LinearLayoutManager(getContext());
        mRecyclerViewCurrent.setLayoutManager(layoutManagerCurrent);
        mRecyclerViewCurrent.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewCurrent.setHasFixedSize(false);
        DividerItemDecoration dividerCurrentItemDecoration = new DividerItemDecoration(mRecyclerViewCurrent.getContext(), layoutManagerCurrent.getOrientation());
        mRecyclerViewCurrent.addItemDecoration(dividerCurrentItemDecoration);
        mAdapterCurrent = new TickerAdapter(getContext(), null, false);
        mRecyclerViewCurrent.setAdapter(mAdapterCurrent);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), layoutManager.getOrientation());
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mAdapter = new TickerAdapter(getContext(), null, true);
        mRecyclerView.setAdapter(mAdapter);

        // Stays visible until the first task callback hides it, whatever the result.
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void prepareButtons() {
        mButtonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddTicketDialog addDialog = new AddTicketDialog();
                addDialog.show(getChildFragmentManager(), "addticket");
            }
        });
        // Stops the ticket watcher and closes any open 10-minute window, so a later invalid
        // broadcast is treated as a first one again.
        mButtonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TicketForegroundService.stopWatcher(getContext(), true);

                mCalledEndTime = null;
                mViewCurrent.setVisibility(View.GONE);
            }
        });

        mCircleViewState.setFilled(true);

        mButtonDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the selected state and expands or collapses the list to match, so the
                // button's selection always mirrors whether the list is open.
                mButtonDetail.setSelected(!mButtonDetail.isSelected());
                if (mButtonDetail.isSelected()) {
                    ViewWorkUtils.expand(mViewCurrentList);
                } else {
                    ViewWorkUtils.collapse(mViewCurrentList);
                }
            }
        });

        if (mIsTablet) {
            mButtonLocate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLocation();
                }
            });
            // Reverts the queue-detail entry that carried an office code before switching back, so
            // the previous screen is restored without an office selected.
            mButtonBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mMainPageActivity != null) {
                        mMainPageActivity.revertFragmentQueue(BaseBottomBarActivity.FRAGMENT_QUEUE_DETAIL, null,
                                true, EXTRA_POST_OFFICE_CODE);
                        mMainPageActivity.switchBack();
                    }
                }
            });
        }
    }

    /**
     * Updates the current-ticket panel from a queue result. callRequest is true for watcher
     * broadcasts and false for the user's own lookup, which decides how an invalid ticket is
     * reported.
     */
    private void showTicketResult(TicketQueueModel queueModel, boolean callRequest) {
        mTextViewTicket.setText(mTicket);
        if (queueModel.getValidity() == TicketStateHelper.VALIDITY_INVALID) {
            // For a watched ticket, the first invalid result marks it done for 10 minutes: at time
            // T the end becomes T + 10 min, a later call before then changes nothing, and the
            // first call after it hides the panel.
            if (callRequest) {
                if (mCalledEndTime == null) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(new Date());
                    cal.add(Calendar.MINUTE, 10);
                    mCalledEndTime = cal.getTime();
                    mCircleViewState.setColorRes(TicketStateHelper.getActivityColorRes(TicketStateHelper.ACTIVITY_DONE));
                    mTextViewState.setText(TicketStateHelper.getActivityText(getContext(), TicketStateHelper.ACTIVITY_DONE));
                    mTextViewState.setTextColor(TicketStateHelper.getActivityColor(getContext(), TicketStateHelper.ACTIVITY_DONE));
                    mTextViewTicket.setTextColor(TicketStateHelper.getActivityColor(getContext(), TicketStateHelper.ACTIVITY_DONE));
                } else if (mCalledEndTime.before(new Date())) {
                    mCalledEndTime = null;
                    mViewCurrent.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(getContext(), R.string.ticket_invalid, Toast.LENGTH_LONG).show();
            }

            // Any invalid result stops the watcher and forgets the ticket, whichever path reported
            // it.
            TicketForegroundService.stopWatcher(getContext(), true);
            mTicket = null;
        } else {
            mViewCurrent.setVisibility(View.VISIBLE);
            mAdapterCurrent.setTicketList(queueModel.getQueueItemList());

            mCircleViewState.setVisibility(View.VISIBLE);

            mCircleViewState.setColorRes(TicketStateHelper.getActivityColorRes(queueModel.getActivity()));
            mTextViewState.setText(TicketStateHelper.getActivityText(getContext(), queueModel.getActivity()));
            mTextViewState.setTextColor(TicketStateHelper.getActivityColor(getContext(), queueModel.getActivity()));
            mTextViewTicket.setTextColor(TicketStateHelper.getActivityColor(getContext(), queueModel.getActivity()));

            mTextViewCounter.setText(null);
            // The counter is shown only while the ticket is being served, taken from the first
            // queue item whose ticket equals mTicket; otherwise it stays cleared.
            if (queueModel.getActivity() == TicketStateHelper.ACTIVITY_CURRENT) {
                for (TicketQueueItemModel item : queueModel.getQueueItemList()) {
                    if (item.getTicket().equals(mTicket)) {
                        mTextViewCounter.setText(item.getCounter());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Always leaves mTimer null, so prepareTimer can start fresh even when no timer was running.
     */
    private void cancelTicketQueueTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = null;
    }

    @Override
    public void onPostOfficeTicketQueueTaskFinished(LoadStatus loadStatus, String postCode, String ticket, TicketQueueModel ticketQueueModel) {
        // A null ticket marks a timer poll; a non-null one marks the user's lookup. The matching
        // slot is freed before the readiness check, so polling resumes even if the view is gone.
        if (ticket == null) {
            mPostOfficeTicketQueueTask = null;
        } else {
            mPostOfficeTicketQueueTaskLoad = null;
        }
        if (!isFragmentReady()) {
            return;
        }
        mProgressBar.setVisibility(View.GONE);

        // Only the ticket lookup opened the progress dialog, so only its result closes it.
        if (mProgressDialog != null && ticket != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        // Failures are reported by dialog only before any non-failure result has arrived. The
        // first failure, or any failure at least 2000 ms after the previous one, shows a dialog
        // and stops polling.
        if (loadStatus == LoadStatus.FAILED && mIsFirstCall) {
            if (getContext() != null) {
                long currentTime = System.currentTimeMillis();
                // Avoid showing the error dialog again for failures arriving in quick succession
                if (mDialog == null || (currentTime - dialogLastTime) >= 2000) {
                    dialogLastTime = currentTime;
                    mDialog = new AlertDialog.Builder(getContext())
                            .setMessage(R.string.ticket_unavailable_message)
                            .setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (mMainPageActivity != null)
                                        mMainPageActivity.switchBack();
                                }
                            })
                            .create();

                    mDialog.show();
                    cancelTicketQueueTimer();
                } else {
                    // A failure that comes too soon only moves the reference time. Example:
                    // failures at 0, 1500 and 3000 ms show one dialog, because each gap is under
                    // 2000 ms.
                    dialogLastTime = currentTime;
                }
            }
        } else {
            // Reached on success, or on failure after an earlier success. Results are applied only
            // when processServiceResult returns false and the status is SUCCESS.
            mIsFirstCall = false;
            if (!BaseUIFragment.processServiceResult(loadStatus, getContext())) {
                if (loadStatus == LoadStatus.SUCCESS) {
                    if (ticketQueueModel != null) {
                        // Drops results for an office other than the one now selected, since
                        // setBundle can change mPostcode while a task is running.
                        if (postCode.equals(mPostcode)) {
                            if (ticket != null) {
                                // A lookup result counts only if it is for the ticket still held.
                                // The watcher starts only for a valid ticket that is not yet done.
                                if (mTicket != null && StringUtils.stringEquals(ticket, mTicket)) {
                                    if (ticketQueueModel.getValidity() == TicketStateHelper.VALIDITY_VALID && ticketQueueModel.getActivity() != TicketStateHelper.ACTIVITY_DONE) {
                                        TicketForegroundService.startWatcher(getContext(), mPostcode, mPostName, mTicket);
                                    }
                                    ((BaseActivity) getActivity()).logScreenCustom(FIREBASE_TAG_ADDED);
                                    showTicketResult(ticketQueueModel, false);
                                }
                            } else {
                                // Poll results replace the full queue list.
                                mAdapter.setTicketList(ticketQueueModel.getQueueItemList());
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onAddTicketDialogEntered(String ticket) {
        if (mPostcode != null) {
            // Resets the current-ticket panel so old data is not shown while the new ticket is
            // looked up.
            mButtonDetail.setSelected(false);
            ViewWorkUtils.collapse(mViewCurrentList);
            mViewCurrent.setVisibility(View.GONE);
            mTicket = ticket;

            // Reuses an open progress dialog when one exists, so a second entry before the first
            // result leaves a single dialog.
            if (mProgressDialog == null) {
                mProgressDialog = ProgressDialog.show(getContext(), null, getString(R.string.alert_progress_dialog), true);
                mProgressDialog.setCancelable(false);
            }

            mPostOfficeTicketQueueTaskLoad = new TicketQueueTask(this, mPostcode, mTicket);
            mPostOfficeTicketQueueTaskLoad.execute(new TaskParamModel(getContext()));
        }
    }

    /**
     * Applies mBundle to the UI. It touches both adapters and, on tablets, the bottom sheet, so it
     * must run after prepareRecyclerView and prepareSlidingPanels. A bundle without the office key
     * leaves everything as it is.
     */
    private void setBundleInternal() {
        if (mBundle != null) {
            if (mBundle.containsKey(EXTRA_POST_OFFICE_CODE)) {
                mPostcode = mBundle.getString(EXTRA_POST_OFFICE_CODE);
                mPostName = mBundle.getString(EXTRA_POST_OFFICE_NAME);
                if (mPostcode != null) {
                    mPostLocation = mBundle.getParcelable(EXTRA_POST_OFFICE_LOCATION);
                    if (mTextViewTitle != null) {
                        mTextViewTitle.setText(mPostName);
                    }
                    mAdapterCurrent.setTicketList(null);
                    mAdapter.setTicketList(null);
                    mProgressBar.setVisibility(View.VISIBLE);
                    // Restarts polling for the new office; the timer's first run is immediate.
                    prepareTimer();
                    if (mIsTablet) {
                        showOfficeLocation();
                        mBottomSheetBehaviorDetail.setState(BottomSheetBehavior.STATE_EXPANDED);
                        mBottomSheetBehaviorDetail.setHideable(false);
                    }
                    // If the foreground service is already watching a ticket for this office, that
                    // ticket is taken over so its broadcasts are matched.
                    if (mPostcode != null && mPostcode.equals(TicketForegroundService.gPostcode)) {
                        if (TicketForegroundService.gTicket != null) {
                            mTicket = TicketForegroundService.gTicket;
                            mViewCurrent.setVisibility(View.VISIBLE);
                            mTextViewTicket.setText(mTicket);
                        } else {
                            mViewCurrent.setVisibility(View.GONE);
                        }
                    } else {
                        mViewCurrent.setVisibility(View.GONE);
                    }
                    if (mButtonBack != null) {
                        mButtonBack.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A bundle with the key but a null code is treated like no bundle: default
                    // title, sheet hidden on tablets and back button hidden.
                    if (mTextViewTitle != null) {
                        mTextViewTitle.setText(R.string.action_post_office_detail_title);
                    }
                    if (mIsTablet) {
                        mBottomSheetBehaviorDetail.setHideable(true);
                        mBottomSheetBehaviorDetail.setState(BottomSheetBehavior.STATE_HIDDEN);
                    }
                    if (mButtonBack != null) {
                        mButtonBack.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            if (mTextViewTitle != null) {
                mTextViewTitle.setText(R.string.action_post_office_detail_title);
            }
            if (mIsTablet) {
                mBottomSheetBehaviorDetail.setHideable(true);
                mBottomSheetBehaviorDetail.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
            if (mButtonBack != null) {
                mButtonBack.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Stores the bundle through the base class and applies it at once only while the UI is active;
     * otherwise onActivityCreated applies it later.
     */
    @Override
    public void setBundle(Bundle bundle) {
        super.setBundle(bundle);
        if (isFragmentUIActive()) {
            setBundleInternal();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tickets_detail, container, false);

        mViewCurrent = rootView.findViewById(R.id.view_current);
        mRecyclerViewCurrent = (RecyclerView)rootView.findViewById(R.id.recycler_view_current);
        mCircleViewState = (CircleView)rootView.findViewById(R.id.circle_view_state);
        mTextViewState = (TextView)rootView.findViewById(R.id.text_view_state);
        mTextViewTicket = (TextView)rootView.findViewById(R.id.text_view_ticket);
        mTextViewCounter = (TextView) rootView.findViewById(R.id.text_view_counter);
        mViewCurrentList = rootView.findViewById(R.id.view_current_list);
        mTextViewTitle = (TextView)rootView.findViewById(R.id.text_view_title);
        mViewContent = rootView.findViewById(R.id.view_content);
        mViewDetail = rootView.findViewById(R.id.view_detail);
        mBottomSheetDetail = rootView.findViewById(R.id.bottom_sheet_detail);
        mRecyclerView = (RecyclerView)rootView.findViewById(R.id.recycler_view);
        mProgressBar = rootView.findViewById(R.id.progress_bar);
        mButtonAdd = (FloatingActionButton) rootView.findViewById(R.id.button_add);
        mButtonDelete = (Button) rootView.findViewById(R.id.button_delete);
        mButtonDetail = rootView.findViewById(R.id.button_detail);
        mButtonLocate = (FloatingActionButton) rootView.findViewById(R.id.button_locate);
        mButtonBack = (ImageButton) rootView.findViewById(R.id.button_back);

        // The map fragment is declared in the inflated layout. When it is absent, onMapReady never
        // runs and mGoogleMap stays null.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.google_map);

        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        mViewCurrent.setVisibility(View.GONE);

        setHasOptionsMenu(true);
        // Reset on every new view so the first failure after re-creation can show the unavailable
        // dialog again.
        mIsFirstCall = true;
        ((BaseActivity)getActivity()).logScreenCustom(FIREBASE_TAG);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host must be a MainPageActivity; the cast fails otherwise. The location listener
        // added here is removed in onDetach.
        mMainPageActivity = (MainPageActivity)getActivity();
        if (mMainPageActivity != null) {
            mMainPageActivity.addLocationListener(this);
            mMainPageActivity.invalidateOptionsMenu();
        }

        // Reads the office name early so the phone toolbar title below can use it;
        // setBundleInternal reads the same values again at the end.
        if (mBundle != null && mBundle.containsKey(EXTRA_POST_OFFICE_CODE)) {
            mPostcode = mBundle.getString(EXTRA_POST_OFFICE_CODE);
            mPostName = mBundle.getString(EXTRA_POST_OFFICE_NAME);
            if (mTextViewTitle != null) {
                mTextViewTitle.setText(mPostName);
            }
        }

        if (!mIsTablet) {
            mToolbar.setNavigationIcon(R.drawable.icon_back);
            mToolbar.setTitleTextColor(getResources().getColor(R.color.colorAccent));
            // Falls back to the generic tickets title when the name is null or blank.
            String title = StringUtils.isNullOrWhiteSpace(mPostName) ? getString(R.string.action_tickets_title) : mPostName;
            mToolbar.setTitle(title);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mMainPageActivity != null) {
                        mMainPageActivity.onBackPressed();
                    }
                }
            });
            mActionBar.setDisplayUseLogoEnabled(false);
        }

        // Created here and registered or unregistered in onResume and onPause, so it exists before
        // the first onResume.
        mTicketQueueReceiver = new TicketQueueReceiver();

        // The order matters: panels and adapters must exist before setBundleInternal uses them.
        if (mIsTablet) {
            prepareSlidingPanels();
        }
        prepareRecyclerView();
        prepareButtons();

        mCircleViewState.setVisibility(View.GONE);
        mTextViewState.setText(null);
        mTextViewTicket.setText(null);
        mTextViewCounter.setText(null);

        setBundleInternal();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with cancelTicketQueueTimer and unregisterReceiver in onPause, so polling and
        // broadcast handling run only while the fragment is resumed.
        prepareTimer();
        IntentFilter intentFilter = new IntentFilter("cz.telrivex.postaonline2.ticketwatcher.BROADCAST");
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mTicketQueueReceiver, intentFilter);
        }

        // Restores the watched ticket's last known state from the service's static fields, since
        // broadcasts sent while paused were not received.
        if (mPostcode != null && mPostcode.equals(TicketForegroundService.gPostcode)) {
            if (TicketForegroundService.gTicket != null) {
                mTicket = TicketForegroundService.gTicket;
                mViewCurrent.setVisibility(View.VISIBLE);
                mTextViewTicket.setText(mTicket);

                // A state of -1 leaves the state indicator unchanged, while the counter is still
                // copied.
                if (TicketForegroundService.gState != -1) {
                    mCircleViewState.setVisibility(View.VISIBLE);

                    mCircleViewState.setColorRes(TicketStateHelper.getActivityColorRes(TicketForegroundService.gState));
                    mTextViewState.setText(TicketStateHelper.getActivityText(getContext(), TicketForegroundService.gState));
                    mTextViewState.setTextColor(TicketStateHelper.getActivityColor(getContext(), TicketForegroundService.gState));
                    mTextViewTicket.setTextColor(TicketStateHelper.getActivityColor(getContext(), TicketForegroundService.gState));
                }
                mTextViewCounter.setText(TicketForegroundService.gCounter);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelTicketQueueTimer();
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mTicketQueueReceiver);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes an open error dialog so it does not outlive the view it was built for.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onDetach() {
        // Undoes addLocationListener from onActivityCreated. The field is nulled afterwards, which
        // is why click handlers check mMainPageActivity before use.
        mMainPageActivity.removeLocationListener(this);
        mMainPageActivity = null;
        super.onDetach();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Receives the local broadcasts sent under the action registered in onResume. The Postcode,
     * Ticket and QueueModel extras must match the selected office and the held ticket before the
     * panel is updated.
     */
    private class TicketQueueReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String postCode = intent.getStringExtra("Postcode");
            String ticket = intent.getStringExtra("Ticket");
            if (postCode != null && ticket != null && postCode.equals(mPostcode) &&
                    StringUtils.stringEquals(ticket, mTicket)) {
                // The receiver stays registered only between onResume and onPause, but the view
                // can still be missing, so the fragment is checked before the UI is touched.
                if (isFragmentReady()) {
                    TicketQueueModel queueModel = (TicketQueueModel)intent.getSerializableExtra("QueueModel");
                    showTicketResult(queueModel, true);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the listeners that were set up, most of which capture this fragment. The locate
        // and back buttons were given listeners only on tablets, so only there are they cleared.
        if (mClusterManager != null) {
            mClusterManager.setOnClusterItemInfoWindowClickListener(null);
        }
        if (mButtonAdd != null) {
            mButtonAdd.setOnClickListener(null);
        } else {
            Timber.d("mButtomAdd is null!");
        }
        mButtonDelete.setOnClickListener(null);
        mButtonDetail.setOnClickListener(null);

        if (mIsTablet) {
            mButtonLocate.setOnClickListener(null);
            mButtonBack.setOnClickListener(null);
        }
    }
}
