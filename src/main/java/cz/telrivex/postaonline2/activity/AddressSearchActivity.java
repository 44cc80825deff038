/*
 * Lets the user pick one municipality, street, postcode or house number from a server-backed list
 * and returns the choice to the calling activity. The caller passes the field kind as an int
 * extra, and can also pass a parent model (a municipality or a street) and an initial search text.
 * Submitting a query in the toolbar SearchView cancels that field's running task and starts a new
 * background task. The task's callback checks that the response is still current, then swaps a
 * fresh adapter into the single RecyclerView. A counter pairs showProgressBar and hideProgressBar
 * calls so the spinner stays up while requests are outstanding, and tapping a row finishes with
 * the chosen model as the result.
 */
package cz.telrivex.postaonline2.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;
import cz.telrivex.postaonline2.adapter.HouseNumberListAdapter;
import cz.telrivex.postaonline2.adapter.MunicipalityListAdapter;
import cz.telrivex.postaonline2.adapter.PostcodeListAdapter;
import cz.telrivex.postaonline2.adapter.StreetListAdapter;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.infrastructure.RecyclerItemClickListener;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.webservice.model.HouseNumberModel;
import cz.telrivex.postaonline2.webservice.model.MunicipalityModel;
import cz.telrivex.postaonline2.webservice.model.PostcodeModel;
import cz.telrivex.postaonline2.webservice.model.StreetModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.task.PickupHouseNumberListTask;
import cz.telrivex.postaonline2.webservice.task.PickupMunicipalityListTask;
import cz.telrivex.postaonline2.webservice.task.PickupPostcodeListTask;
import cz.telrivex.postaonline2.webservice.task.PickupStreetListTask;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.io.Serializable;
import java.util.ArrayList;

public class AddressSearchActivity extends BaseDbHelperActivity implements
		SearchView.OnQueryTextListener,
		PickupStreetListTask.ResultDelegate,
		PickupMunicipalityListTask.ResultDelegate,
		PickupHouseNumberListTask.ResultDelegate,
		PickupPostcodeListTask.ResultDelegate {

    /**
     * Intent keys. EXTRA_FIELD carries one of the FIELD_ constants and EXTRA_VALUE an optional
     * initial query. EXTRA_DATA carries the parent model on input and the selected model in the
     * returned result.
     */
    public static final String EXTRA_FIELD = "Field";
    public static final String EXTRA_VALUE = "Value";
    public static final String EXTRA_DATA = "data";

	/**
	 * Field kinds. FIELD_POSTCODE and FIELD_POSTCODE_CITY share the postcode task and adapter;
	 * they differ only in the boolean passed to PickupPostcodeListTask and in the keyboard type.
	 */
	public static final int FIELD_MUNICIPALITY = 1;
	public static final int FIELD_STREET = 2;
	public static final int FIELD_POSTCODE = 3;
	public static final int FIELD_POSTCODE_CITY = 4;
	public static final int FIELD_HOUSE_NUMBER = 5;


	/**
	 * Typing alone never starts a search. Only a null or blank text acts: it cancels the current
	 * field's task, empties the list and gives back one progress request. Returning false leaves
	 * the SearchView's default handling in place.
	 */
	public boolean onQueryTextChange(final String newText) {

		if (StringUtils.isNullOrWhiteSpace(newText)) {
			stopTasks();
            hideProgressBar();
		}

		return false;
	}

	/**
	 * Searches run on submit, and onCreateOptionsMenu also calls this directly to run the initial
	 * search.
	 */
	public boolean onQueryTextSubmit(final String query) {
		startSearch(query);
		return false;
	}

	/**
	 * Dispatches on mCurrentField. Each branch first cancels that field's previous task so only
	 * the latest query is in flight. Text queries need at least two characters: "Br" starts a
	 * search, while "B" or null just shows an empty list. House numbers need no text and always
	 * load.
	 */
	private void startSearch(final String searchText) {

		if (mCurrentField == FIELD_STREET) {
			AsyncTaskUtil.cancelTask(mStreetLoadTask);
			// When a municipality was passed in, streets are searched within it even for null or
			// one-letter text.
			if (mMunicipalityModel != null || (searchText != null && searchText.length() > 1)) {
				showProgressBar();
				mStreetLoadTask = new PickupStreetListTask(this, mMunicipalityModel, searchText);
				mStreetLoadTask.execute(new TaskParamModel(this));
				return;
			} else {
                // The rejected query gives back one progress request and clears the list, so the
                // spinner can close when no task is running.
                hideProgressBar();
                mStreetAdapter = new StreetListAdapter(this, new ArrayList<StreetModel>());
                mRecyclerView.swapAdapter(mStreetAdapter, false);
			}
		} else if (mCurrentField == FIELD_MUNICIPALITY) {
			AsyncTaskUtil.cancelTask(mMunicipalityLoadTask);
			if (searchText != null && searchText.length() > 1) {
				showProgressBar();
				mMunicipalityLoadTask = new PickupMunicipalityListTask(this, searchText);
				mMunicipalityLoadTask.execute(new TaskParamModel(this));
				return;
			} else {
                hideProgressBar();
                mMunicipalityAdapter = new MunicipalityListAdapter(this, new ArrayList<MunicipalityModel>());
                mRecyclerView.swapAdapter(mMunicipalityAdapter, false);
            }
		} else if (mCurrentField == FIELD_HOUSE_NUMBER) {
			AsyncTaskUtil.cancelTask(mHouseNumberLoadTask);
			// No text check applies here; the task is built only from the municipality or street
			// taken from the intent.
			showProgressBar();
			mHouseNumberLoadTask = new PickupHouseNumberListTask(this, mMunicipalityModel, mStreetModel);
			mHouseNumberLoadTask.execute(new TaskParamModel(this));
			return;
		} else if (mCurrentField == FIELD_POSTCODE || mCurrentField == FIELD_POSTCODE_CITY) {
			AsyncTaskUtil.cancelTask(mPostcodeLoadTask);
			if (searchText != null && searchText.length() > 1) {
				showProgressBar();
				// The third argument is true for FIELD_POSTCODE and false for FIELD_POSTCODE_CITY.
				mPostcodeLoadTask = new PickupPostcodeListTask(this, searchText, mCurrentField == FIELD_POSTCODE);
				mPostcodeLoadTask.execute(new TaskParamModel(this));
				return;
			} else {
                hideProgressBar();
                mPostcodeAdapter = new PostcodeListAdapter(this, new ArrayList<PostcodeModel>());
                mRecyclerView.swapAdapter(mPostcodeAdapter, false);
            }
		}
	}

	/**
	 * Cross-fades the list and the progress bar using the platform short animation time.
	 * Visibility is set at once and set again when each fade ends, so each view finishes in the
	 * requested state.
	 */
	private void showProgress(final boolean show) {

		final int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

		mRecyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
		mRecyclerView.animate().setDuration(shortAnimTime).alpha(show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				mRecyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
			}
		});

		mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
		mProgressBar.animate().setDuration(shortAnimTime).alpha(show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
			}
		});
	}

	/**
	 * Reference count: only the first of overlapping requests starts the fade-in. For example, two
	 * searches in a row give a count of 2 and a single animation.
	 */
	private void showProgressBar() {
		if (mProgressCount == 0) {
			showProgress(true);
		}
		mProgressCount++;
	}

	/**
	 * The count never drops below zero, and the list fades back only when it reaches zero. For
	 * example, 2 -> 1 keeps the spinner, and 1 -> 0 shows the list.
	 */
	private void hideProgressBar() {
		if (mProgressCount > 0) {
			mProgressCount--;
		}
		if (mProgressCount == 0) {
			showProgress(false);
		}
	}

	/**
	 * Acts only on the current field; the default case also covers -1. Each case cancels the task
	 * with interruption allowed and installs an adapter built with a null list, unlike the empty
	 * lists used in startSearch.
	 */
	private void stopTasks() {
		switch (mCurrentField) {
		case FIELD_MUNICIPALITY:
			if (mMunicipalityLoadTask != null) {
				mMunicipalityLoadTask.cancel(true);
			}
			mMunicipalityAdapter = new MunicipalityListAdapter(this, null);
			mRecyclerView.swapAdapter(mMunicipalityAdapter, false);
			break;
		case FIELD_STREET:
			if (mStreetLoadTask != null) {
				mStreetLoadTask.cancel(true);
			}
			mStreetAdapter = new StreetListAdapter(this, null);
			mRecyclerView.swapAdapter(mStreetAdapter, false);
			break;
		case FIELD_POSTCODE:
		case FIELD_POSTCODE_CITY:
			if (mPostcodeLoadTask != null) {
				mPostcodeLoadTask.cancel(true);
			}
			mPostcodeAdapter = new PostcodeListAdapter(this, null);
			mRecyclerView.swapAdapter(mPostcodeAdapter, false);
			break;
		case FIELD_HOUSE_NUMBER:
			if (mHouseNumberLoadTask != null) {
				mHouseNumberLoadTask.cancel(true);
			}
			mHouseNumberAdapter = new HouseNumberListAdapter(this, null);
			mRecyclerView.swapAdapter(mHouseNumberAdapter, false);
			break;
		default:
		}
	}

	public void onStreetListTaskFinished(LoadStatus loadingStatus,
	                                     MunicipalityModel municipality, String query,
	                                     ArrayList<StreetModel> streetList) {
		// Stale results are dropped. A response applies only if it was made for the same
		// municipality object (reference comparison) or for the text now in the search box.
		// Progress is taken back for every response, as each task took one request. The task
		// reference is cleared only on success.
		hideProgressBar();
		if (mMunicipalityModel == municipality || (mSearchView != null && query.equals(mSearchView.getQuery().toString()))) {
            // When processServiceResult returns true, the list is left unchanged. Otherwise only
            // SUCCESS replaces the adapter, and any other status keeps the old rows.
            if (!BaseUIFragment.processServiceResult(loadingStatus, this)) {
                if (loadingStatus == LoadStatus.SUCCESS) {
                    mStreetAdapter = new StreetListAdapter(this, streetList);
                    mRecyclerView.swapAdapter(mStreetAdapter, false);
                    mStreetLoadTask = null;
                }
            }
        }
	}

	public void onPickupMunicipalityListTaskFinished(LoadStatus loadingStatus,
	                                                 String query,
	                                                 ArrayList<MunicipalityModel> municipalityList) {
		// Accepted only when the response query equals the current search text, so a slower
		// earlier request cannot overwrite newer results; its progress request is taken back.
		hideProgressBar();
		if (mSearchView != null && query.equals(mSearchView.getQuery().toString())) {
            if (!BaseUIFragment.processServiceResult(loadingStatus, this)) {
                if (loadingStatus == LoadStatus.SUCCESS) {
                    mMunicipalityAdapter = new MunicipalityListAdapter(this, municipalityList);
                    mRecyclerView.swapAdapter(mMunicipalityAdapter, false);
                    mMunicipalityLoadTask = null;
                }
            }
        }
	}

	/**
	 * Accepts a response built for the same municipality or street object held here (reference
	 * comparison). Unlike the other three callbacks, progress is given back only for accepted
	 * responses.
	 */
	@Override
	public void onPickupHouseNumberListTaskFinished(LoadStatus loadingStatus,
	                                                MunicipalityModel municipality,
	                                                StreetModel street,
	                                                ArrayList<HouseNumberModel> houseNumberList) {
		if (mMunicipalityModel == municipality || mStreetModel == street) {
            hideProgressBar();
            if (!BaseUIFragment.processServiceResult(loadingStatus, this)) {
                if (loadingStatus == LoadStatus.SUCCESS) {
                    mHouseNumberAdapter = new HouseNumberListAdapter(this, houseNumberList);
                    mRecyclerView.swapAdapter(mHouseNumberAdapter, false);
                    mHouseNumberLoadTask = null;
                }
            }
        }
	}

	/**
	 * Uses the same rule as the municipality callback: the response query must equal the current
	 * search text. Progress is given back for every response, accepted or not.
	 */
	public void onPickupPostcodeListTaskFinished(LoadStatus loadingStatus,
	                                             String query,
	                                             ArrayList<PostcodeModel> postcodeList) {
		hideProgressBar();
		if (mSearchView != null && query.equals(mSearchView.getQuery().toString())) {
            if (!BaseUIFragment.processServiceResult(loadingStatus, this)) {
                if (loadingStatus == LoadStatus.SUCCESS) {
                    mPostcodeAdapter = new PostcodeListAdapter(this, postcodeList);
                    mRecyclerView.swapAdapter(mPostcodeAdapter, false);
                    mPostcodeLoadTask = null;
                }
            }
        }
	}

	/**
	 * The intent is read before the layout is set. A missing field, or -1, finishes at once and
	 * leaves mRecyclerView null, which onDestroy checks for.
	 */
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        Intent extras = getIntent();
        if (extras.hasExtra(EXTRA_FIELD)) {
            mCurrentField = extras.getIntExtra(EXTRA_FIELD, -1);
        }
        if (mCurrentField == -1) {
            finish();
            return;
        }
        // For streets, EXTRA_DATA must hold a MunicipalityModel.
        if (mCurrentField == FIELD_STREET && extras.hasExtra(EXTRA_DATA)) {
            mMunicipalityModel = (MunicipalityModel) extras.getSerializableExtra(EXTRA_DATA);
        }
        // For house numbers either parent is allowed. Anything that is not a MunicipalityModel is
        // cast to StreetModel, so only one of the two fields is set.
        if (mCurrentField == FIELD_HOUSE_NUMBER && extras.hasExtra(EXTRA_DATA)) {
            Serializable object = extras.getSerializableExtra(EXTRA_DATA);
            if (object instanceof MunicipalityModel) {
                mMunicipalityModel = (MunicipalityModel) object;
            } else {
                mStreetModel = (StreetModel) object;
            }
        }

		setContentView(R.layout.activity_address_search);
        setTitle(R.string.action_address_search_title);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		mProgressBar = findViewById(R.id.progress_bar);

        mRecyclerClickListener = new RecyclerItemClickListener(this, mRecyclerView,
                new RecyclerItemClickListener.OnItemClickListener() {
            // Both tap and long press use the row at position in the current field's adapter list.
            // They put that row's model under EXTRA_DATA and finish with RESULT_OK.
            private void onClick(int position) {
                Intent intent = new Intent();

                if (mCurrentField == FIELD_STREET) {
                    intent.putExtra(EXTRA_DATA, mStreetAdapter.getStreetList().get(position));
                } else if (mCurrentField == FIELD_MUNICIPALITY) {
                    intent.putExtra(EXTRA_DATA, mMunicipalityAdapter.getMunicipalityList().get(position));
                } else if (mCurrentField == FIELD_HOUSE_NUMBER) {
                    intent.putExtra(EXTRA_DATA, mHouseNumberAdapter.getHouseNumberList().get(position));
                } else if (mCurrentField == FIELD_POSTCODE || mCurrentField == FIELD_POSTCODE_CITY) {
                    intent.putExtra(EXTRA_DATA, mPostcodeAdapter.getPostcodeList().get(position));
                }

                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            public void onItemClick(View view, int position) { onClick(position); }
            public void onLongItemClick(View view, int position) { onClick(position); }
        });

        mRecyclerView = findViewById(R.id.recycler_address_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.addOnItemTouchListener(mRecyclerClickListener);
        // Postcode fields get no adapter here. Theirs is first installed by startSearch or
        // stopTasks through swapAdapter.
        if (mCurrentField == FIELD_STREET) {
            mStreetAdapter = new StreetListAdapter(this, new ArrayList<StreetModel>());
            mRecyclerView.setAdapter(mStreetAdapter);
        } else if (mCurrentField == FIELD_MUNICIPALITY) {
            mMunicipalityAdapter = new MunicipalityListAdapter(this, new ArrayList<MunicipalityModel>());
            mRecyclerView.setAdapter(mMunicipalityAdapter);
        } else if (mCurrentField == FIELD_HOUSE_NUMBER) {
            mHouseNumberAdapter = new HouseNumberListAdapter(this, new ArrayList<HouseNumberModel>());
            mRecyclerView.setAdapter(mHouseNumberAdapter);
        }
	}

	/**
	 * Builds the search box for every field except house numbers, and does nothing once the
	 * activity is marked destroyed. The listener on any earlier SearchView is detached before the
	 * reference is replaced, so only the new one calls back.
	 */
	public boolean onCreateOptionsMenu(final Menu menu) {
		if (mIsDestroyed) {
			return true;
		}

		if (mCurrentField != FIELD_HOUSE_NUMBER) {
			getMenuInflater().inflate(R.menu.address_search_menu, menu);
			if (mSearchView != null) {
				mSearchView.setOnQueryTextListener(null);
			}
			final MenuItem searchItem = menu.findItem(R.id.action_search);
			mSearchView = (SearchView) searchItem.getActionView();
			mSearchView.setOnQueryTextListener(this);
			mSearchView.setFocusable(true);
			mSearchView.setIconified(false);
			mSearchView.requestFocusFromTouch();
			// The numeric keyboard is used only for FIELD_POSTCODE. The city-based postcode field
			// and the text fields get a text keyboard that capitalizes sentences.
			if (mCurrentField == FIELD_POSTCODE) {
				mSearchView.setInputType(InputType.TYPE_CLASS_NUMBER);
			} else {
				mSearchView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
			}
			// The initial search runs when a municipality was passed in or EXTRA_VALUE holds
			// non-blank text. For streets with a municipality and no text, it submits an empty
			// query, which the length rule still lets through.
			boolean invokeSearch = mMunicipalityModel != null;
			if (getIntent().hasExtra(EXTRA_VALUE)) {
				final String searchText = getIntent().getStringExtra(EXTRA_VALUE);
				if (!StringUtils.isNullOrWhiteSpace(searchText)) {
					mSearchView.setQuery(searchText, false);
					invokeSearch = true;
				}
			}
			if (invokeSearch) {
				onQueryTextSubmit(mSearchView.getQuery().toString());
			}
		} else {
			// House numbers have no search box, so menu creation loads their list at once with
			// null text.
			onQueryTextSubmit(null);
		}

		return true;
	}

	/**
	 * The up button, shown as a clear icon, finishes without setting a result.
	 */
	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return false;
	}


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Detaches the query and touch listeners and removes the adapter, so the views stop holding
     * callbacks into this activity.
     */
    @Override
	protected void onDestroy() {
		super.onDestroy();
		if (mSearchView != null) {
			mSearchView.setOnQueryTextListener(null);
			mSearchView = null;
		}
        mMunicipalityAdapter = null;

        // onCreate may have finished before the list was set up
        if (mRecyclerView != null) {
            mRecyclerView.removeOnItemTouchListener(mRecyclerClickListener);
            mRecyclerView.setAdapter(null);
        }
        mRecyclerClickListener = null;
	}

	/**
	 * Parent models from the intent narrow the street and house-number searches. They are set only
	 * in onCreate and are compared by reference in the callbacks.
	 */
	private MunicipalityModel mMunicipalityModel;
	private StreetModel mStreetModel;
	/**
	 * At most one task per field is kept. It is replaced on each new search and set back to null
	 * after a successful result.
	 */
	private PickupStreetListTask mStreetLoadTask;
	private PickupMunicipalityListTask mMunicipalityLoadTask;
	private PickupPostcodeListTask mPostcodeLoadTask;
	private PickupHouseNumberListTask mHouseNumberLoadTask;
	/**
	 * -1 means no valid field was given, and onCreate then finishes at once.
	 */
	private int mCurrentField = -1;
	/**
	 * Number of outstanding progress requests. It is kept at zero or above by hideProgressBar.
	 */
	private int mProgressCount;
	private RecyclerItemClickListener mRecyclerClickListener;
	private RecyclerView mRecyclerView;
	private ProgressBar mProgressBar;
    private SearchView mSearchView;

    private StreetListAdapter mStreetAdapter;
    private MunicipalityListAdapter mMunicipalityAdapter;
    private HouseNumberListAdapter mHouseNumberAdapter;
    private PostcodeListAdapter mPostcodeAdapter;
}
