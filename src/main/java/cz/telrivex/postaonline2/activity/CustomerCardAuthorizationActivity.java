/*
 * Shows the authorizations of one card holder in two tabs, authorizers and representatives.
 * Loading is a chain in which each step starts from the previous step's callback: cached rows from
 * the database, then fresh data from the web service, then a database save of that fresh data.
 * This way cached data appears first and is then replaced. The holder id comes from the intent,
 * and with id 0 nothing loads. The two page fragments are kept as fields so the callbacks can push
 * lists into them.
 */
package cz.telrivex.postaonline2.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;
import cz.telrivex.postaonline2.customview.CustomViewPager;
import cz.telrivex.postaonline2.database.tasks.CustomerCardAuthorizationLoadDbTask;
import cz.telrivex.postaonline2.database.tasks.CustomerCardAuthorizationSaveDbTask;
import cz.telrivex.postaonline2.fragment.customercard.CustomerCardAuthorizationPageFragment;
import cz.telrivex.postaonline2.model.CardAuthorityItemModel;
import cz.telrivex.postaonline2.model.CardAuthorizationModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.task.CustomerCardAuthorizationLoadWebTask;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CustomerCardAuthorizationActivity extends BaseDbHelperActivity
        implements CustomerCardAuthorizationLoadWebTask.ResultDelegate,
        CustomerCardAuthorizationLoadDbTask.ResultDelegate,
        CustomerCardAuthorizationSaveDbTask.ResultDelegate {

    private CustomViewPager mViewPager;
    private TabLayout mTabLayout;
    private ViewPagerAdapter mPagerAdapter;
    private CustomerCardAuthorizationPageFragment mAuthorizers;
    private CustomerCardAuthorizationPageFragment mRepresentatives;

    /**
     * 0 means no holder was passed, and onCreate then starts no tasks.
     */
    private int mHolderId;

    /**
     * Task references are cleared when their callbacks run, or in onDestroy.
     */
    private CustomerCardAuthorizationLoadDbTask mLoadTask;
    private CustomerCardAuthorizationLoadWebTask mWebTask;
    private CustomerCardAuthorizationSaveDbTask mSaveTask;

    public static final String HOLDER_ID_TAG = "HOLDER_ID";

    //Db task result callback
    @Override
    public void onCustomerCardListDbTaskFinished(LoadStatus status, List<CardAuthorityItemModel> cardAuthroizations) {
        mLoadTask = null;
        // Cached rows come back mixed; isRepresentative sorts each one into one of the two tabs.
        if (status == LoadStatus.SUCCESS){
            //Filter old data
            List<CardAuthorityItemModel> authorityList = new ArrayList<>();
            List<CardAuthorityItemModel> representativeList = new ArrayList<>();
            for (CardAuthorityItemModel model : cardAuthroizations) {
                if (model.isRepresentative()) {
                    representativeList.add(model);
                } else {
                    authorityList.add(model);
                }
            }
            //Filter went fine
            updateAuthoritiesFragment(authorityList);
            updateRepresentativesFragment(representativeList);
        }  //Request new data
        // The web request runs whatever the database status was, so a failed or empty cache still
        // gets fresh data.
        mWebTask = new CustomerCardAuthorizationLoadWebTask(this, mHolderId);
        mWebTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(this));
    }

    //Web task result callback
    @Override
    public void onCustomerCardWebTaskFinished(LoadStatus status, CardAuthorizationModel cardAuthroization) {
        mWebTask = null;
        //Prepare joined authority and representative information
        List<CardAuthorityItemModel> authorizations = new ArrayList<>();
        // On failure or a null model, a toast is shown and the tabs keep whatever the cache
        // showed.
        if (status == LoadStatus.SUCCESS && cardAuthroization != null) {
            authorizations.addAll(cardAuthroization.Authorities);
            authorizations.addAll(cardAuthroization.Representatives);
            //Update card detail
            updateAuthoritiesFragment(cardAuthroization.Authorities);
            updateRepresentativesFragment(cardAuthroization.Representatives);
            //Save changes
            mSaveTask = new CustomerCardAuthorizationSaveDbTask(getHelper(), this, authorizations, mHolderId);
            mSaveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(this));
        } else {
            //Unable to load card
            Toast.makeText(this, R.string.card_toast_load_failed, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The save result is ignored; the tabs already show the server data.
     */
    @Override
    public void onCustomerCardAuthoritySaved(LoadStatus status) {
        //Unused
    }

    private void updateAuthoritiesFragment(List<CardAuthorityItemModel> model) {
        mAuthorizers.updateSet(model);
    }

    private void updateRepresentativesFragment(List<CardAuthorityItemModel> model) {
        mRepresentatives.updateSet(model);
    }

    /**
     * FragmentPagerAdapter tags the fragments it attaches as "android:switcher:<pager
     * id>:<position>", and after recreation it reuses those restored instances instead of calling
     * getItem. Looking them up here means updateSet goes to the fragments actually on screen. A
     * fresh instance is made only when none exists, for example on the first launch.
     */
    private CustomerCardAuthorizationPageFragment findOrCreatePage(int position, boolean representatives) {
        Fragment fragment = getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + mViewPager.getId() + ":" + position);
        if (fragment instanceof CustomerCardAuthorizationPageFragment) {
            return (CustomerCardAuthorizationPageFragment) fragment;
        }
        return CustomerCardAuthorizationPageFragment.newInstance(representatives);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set Layout
        setContentView(R.layout.activity_customer_card_authorization);
        //Create fragments
        mViewPager = (CustomViewPager) findViewById(R.id.view_pager);
        mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        //Tab layout
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        //Create fragments
        mAuthorizers = findOrCreatePage(0, false);
        // Positions 0 and 1 must match the order of the addFragment calls below, or a restored
        // page would be matched with the wrong tab.
        mRepresentatives = findOrCreatePage(1, true);
        mPagerAdapter.addFragment(mAuthorizers, getString(R.string.card_tab_authorizer));
        mPagerAdapter.addFragment(mRepresentatives, getString(R.string.card_tab_representatives));
        // The adapter was set while it was still empty, so it must be told that pages now exist.
        mPagerAdapter.notifyDataSetChanged();
        // Setting toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            //Change tittle
            getSupportActionBar().setTitle(R.string.card_authorization_title);
        }
        // The toolbar navigation button closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Timber.d("Navigate back");
                finish();
            }
        });
        //Connect tab layout
        mTabLayout.setupWithViewPager(mViewPager);
        //Get intent and update card
        Intent intent = getIntent();
        if (intent.hasExtra(HOLDER_ID_TAG)) {
            // A missing or non-integer extra leaves mHolderId at 0.
            mHolderId = intent.getIntExtra(HOLDER_ID_TAG, 0);
        }

        //Load and update card if exists
        if (mHolderId != 0) {
            mLoadTask = new CustomerCardAuthorizationLoadDbTask(getHelper(), this, mHolderId);
            mLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //Disconnect tab layout
        mTabLayout.setupWithViewPager(null);
        //Release tasks
        mWebTask = null;
        mLoadTask = null;
    }

    /**
     * Keeps fragments and titles in two parallel lists indexed by page position; addFragment
     * appends to both so they stay in step.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Position must be below getCount(); the pager only asks for positions in that range.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

}
