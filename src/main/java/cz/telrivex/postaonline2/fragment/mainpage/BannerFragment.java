/*
 * Loads one banner for a screen id on a background BannerLoadDbTask and shows the first result in
 * a BannerCardView. A click either opens the banner's link as a URI or switches the host
 * MainPageActivity to a fragment chosen by the banner's link target. setScreen must be called
 * before onActivityCreated, because that is where the first load starts. Loads report back through
 * onBannerListDbTaskFinished, which clears the pending-task field. A local broadcast receiver,
 * registered in onResume and unregistered in onPause, starts a new load on every broadcast, and
 * onResume also retries when no banner is shown and no load is pending.
 */
package cz.telrivex.postaonline2.fragment.mainpage;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.MainPageActivity;
import cz.telrivex.postaonline2.activity.base.BaseBottomBarActivity;
import cz.telrivex.postaonline2.customview.BannerCardView;
import cz.telrivex.postaonline2.database.tasks.BannerLoadDbTask;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.model.Banner;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.util.List;

import timber.log.Timber;

/**
 * Shows a banner for the given screen and opens its link when clicked.
 */
public class BannerFragment extends BaseUIFragment implements BannerLoadDbTask.ResultDelegate {

    /**
     * Screen ids for setScreen. The chosen value is passed to BannerLoadDbTask as the screen whose
     * banners are loaded.
     */
    public static final int BANNER_SCREEN_MAIN = 0;
    public static final int BANNER_SCREEN_CUSTOMER_CARD = 1;
    public static final int BANNER_SCREEN_PICKUP = 2;
    public static final int BANNER_SCREEN_CALCULATOR = 3;
    public static final int BANNER_SCREEN_DELIVERY_INFO = 4;

    /**
     * Codes compared with Banner.getLinkTarget() in processLink. 0 opens the link text as a URI; 1
     * to 9 each map to one BaseBottomBarActivity fragment id.
     */
    public static final int LINK_TARGET_URL = 0;
    public static final int LINK_TARGET_MAIN = 1;
    public static final int LINK_TARGET_PACKAGE = 2;
    public static final int LINK_TARGET_PICKUP = 3;
    public static final int LINK_TARGET_POST_OFFICE = 4;
    public static final int LINK_TARGET_CUSTOMER_CARD = 5;
    public static final int LINK_TARGET_FIND_POSTCODE = 6;
    public static final int LINK_TARGET_DELIVERY_INFO = 7;
    public static final int LINK_TARGET_SETTINGS = 8;
    public static final int LINK_TARGET_HELP_PAGE = 9;

    /**
     * Set in onActivityCreated and cleared in onDetach, so the null checks in processLink,
     * processLinkInternal and the receiver turn them into no-ops after detach.
     */
    private MainPageActivity mMainPageActivity;
    /**
     * Null means no load is running. onResume relies on this together with mCurrentBanner to
     * decide whether to start another load.
     */
    private BannerLoadDbTask mBannerLoadDbTask;
    private BannerUpdateReceiver mBannerUpdateReceiver;
    /**
     * Defaults to 0, which is BANNER_SCREEN_MAIN, when setScreen is never called.
     */
    private int mScreen;
    private BannerCardView mImageView;
    /**
     * Stays null until a successful load returns at least one banner. processLink ignores clicks
     * while it is null.
     */
    private Banner mCurrentBanner;

    public BannerFragment() {
        // Required empty public constructor
    }

    /**
     * A blank or unparsable link leaves uri null, which leads to a pre-filled e-mail to the app's
     * own address. A link with the mailto scheme goes through a chooser as ACTION_SENDTO, and any
     * other scheme is opened with ACTION_VIEW.
     */
    private void processLinkUrl() {

        Uri uri = null;
        if (!StringUtils.isNullOrWhiteSpace(mCurrentBanner.getLink())) {
            try {
                uri = Uri.parse(mCurrentBanner.getLink());
            } catch (Exception ex) {
                Timber.d("Banner Uri parse failed");
            }
        }

        if (uri != null) {
            if ("mailto".equals(uri.getScheme())) {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(uri);
                startActivity(Intent.createChooser(intent, getString(R.string.email_choose_title)));
            } else {
                try {
                    // When no installed app handles the URI, ActivityNotFoundException is caught
                    // and only logged, so the click does nothing visible.
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException ex) {
                    Timber.d("No activity found for banner link");
                }
            }
        } else {
            // No usable link, fall back to composing an e-mail
            String uriText = "mailto:" + Uri.encode(getString(R.string.email_address)) +
                    "?subject=" + Uri.encode(getString(R.string.email_subject));
            // The address and subject were encoded with Uri.encode, so spaces or '?' and '&' in
            // them cannot break the mailto query.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse(uriText));
            startActivity(Intent.createChooser(intent, getString(R.string.email_choose_title)));
        }
    }

    /**
     * Passes no argument bundle and the QUEUE_ACTION_ADD queue action to the host's
     * switchToFragment.
     */
    private void processLinkInternal(int screen) {

        if (mMainPageActivity != null) {
            mMainPageActivity.switchToFragment(screen, null, BaseBottomBarActivity.QUEUE_ACTION_ADD);
        }

    }

    /**
     * Acts only when a banner is shown and the host is attached. A link target outside 0 to 9
     * matches no case and is ignored. For example, target 5 opens FRAGMENT_CUSTOMER_CARD_LIST.
     */
    private void processLink() {

        if (mCurrentBanner != null && mMainPageActivity != null) {
            // Maps the banner link target to the fragment id used by MainPageActivity
            switch (mCurrentBanner.getLinkTarget()) {
                case LINK_TARGET_URL:
                    processLinkUrl();
                    break;
                case LINK_TARGET_MAIN:
                    processLinkInternal(BaseBottomBarActivity.FRAGMENT_MAIN);
                    break;
                case LINK_TARGET_PACKAGE:
                    processLinkInternal(BaseBottomBarActivity.FRAGMENT_PACKAGE_LIST);
                    break;
                case LINK_TARGET_PICKUP:
                    processLinkInternal(BaseBottomBarActivity.FRAGMENT_PICKUP_UPDATE);
                    break;
                case LINK_TARGET_POST_OFFICE:
                    processLinkInternal(BaseBottomBarActivity.FRAGMENT_POST_OFFICE_LIST);
                    break;
                case LINK_TARGET_CUSTOMER_CARD:
                    processLinkInternal(BaseBottomBarActivity.FRAGMENT_CUSTOMER_CARD_LIST);
                    break;
                case LINK_TARGET_FIND_POSTCODE:
                    processLinkInternal(BaseBottomBarActivity.FRAGMENT_FIND_POSTCODE);
                    break;
                case LINK_TARGET_DELIVERY_INFO:
                    processLinkInternal(BaseBottomBarActivity.FRAGMENT_DELIVERY_INFO);
                    break;
                case LINK_TARGET_SETTINGS:
                    processLinkInternal(BaseBottomBarActivity.FRAGMENT_SETTINGS);
                    break;
                case LINK_TARGET_HELP_PAGE:
                    processLinkInternal(BaseBottomBarActivity.FRAGMENT_HELP_PAGE);
                    break;
            }
        }

    }

    //region Base class methods

    @Override
    public void onBannerListDbTaskFinished(LoadStatus status, List<Banner> bannerList) {

        // Cleared before the readiness check, so onResume can start a new load even when this
        // result is dropped.
        mBannerLoadDbTask = null;
        if (isFragmentReady()) {
            // The banner is applied only when processDbResult returns false.
            if (!processDbResult(status, getContext())) {
                // Only the first banner of the list is shown. A non-success status or an empty
                // list leaves the view as it was: hidden after onActivityCreated, or showing the
                // previous banner.
                if (status == LoadStatus.SUCCESS && bannerList.size() > 0) {
                    mCurrentBanner = bannerList.get(0);
                    mImageView.setVisibility(View.VISIBLE);
                    mImageView.setImageDrawable(mCurrentBanner.getImage());
                }
            }
        }
    }

    //endregion

    //region Public methods

    public void setScreen(int screen) {

        // Later calls change only the loads that follow, from onResume or a broadcast, and do not
        // affect a load that is already running.
        mScreen = screen;
    }

    //endregion

    //region LifeCycle

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_banner, container, false);
        mImageView = view.findViewById(R.id.image_banner);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every click goes through processLink, which checks for a banner and a host
                // itself.
                processLink();
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a MainPageActivity, or this cast throws ClassCastException.
        mMainPageActivity = (MainPageActivity) getActivity();

        // Hidden until onBannerListDbTaskFinished receives a banner.
        mImageView.setVisibility(View.GONE);
        mBannerLoadDbTask = new BannerLoadDbTask(this, mMainPageActivity.getHelper(), mScreen);
        // THREAD_POOL_EXECUTOR runs the load in parallel instead of queuing it behind other
        // AsyncTasks on the default serial executor.
        mBannerLoadDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
        // Only created here. Registration waits for onResume.
        mBannerUpdateReceiver = new BannerUpdateReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only local broadcasts with exactly this action trigger a reload.
        IntentFilter updateIntentFilter = new IntentFilter("cz.telrivex.postaonline2.bannerload.BROADCAST");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mBannerUpdateReceiver, updateIntentFilter);

        // Retries when the earlier load produced no banner and none is pending, for example after
        // returning to a screen that had an empty result.
        if (mCurrentBanner == null && mBannerLoadDbTask == null) {
            mBannerLoadDbTask = new BannerLoadDbTask(this, mMainPageActivity.getHelper(), mScreen);
            mBannerLoadDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so broadcasts are not handled while the
        // fragment is paused.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mBannerUpdateReceiver);
    }

    //endregion

    @Override
    public void onDetach() {
        super.onDetach();
        mMainPageActivity = null;
        mBannerUpdateReceiver = null; // No need to unregister it here, it is unregistered in onPause().
        mImageView.setOnClickListener(null);
    }

    /**
     * Each broadcast starts a fresh load and overwrites mBannerLoadDbTask. The field therefore
     * refers only to the latest task.
     */
    private class BannerUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (mMainPageActivity != null) {
                mBannerLoadDbTask = new BannerLoadDbTask(BannerFragment.this, mMainPageActivity.getHelper(), mScreen);
                mBannerLoadDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
            }
        }
    }
}
