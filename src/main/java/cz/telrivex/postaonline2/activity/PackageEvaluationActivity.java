/*
 * Hosts the package evaluation fragment and its Send button. `onCreate` passes the intent extras
 * and this activity as listener to the fragment found in the layout. Tapping Send swaps the button
 * for a progress bar and asks the fragment to send. The fragment reports back through
 * `onPackageEvaluationEnded`, which restores the button and closes the screen only when the
 * evaluation was saved.
 */
package cz.telrivex.postaonline2.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;
import cz.telrivex.postaonline2.fragment.packages.PackageEvaluationFragment;
import cz.telrivex.postaonline2.interfaces.IPackageEvaluationListener;

import timber.log.Timber;

public class PackageEvaluationActivity extends BaseDbHelperActivity implements IPackageEvaluationListener
{
	/**
	 * Extra key the caller uses for the package; the extras reach the fragment unchanged through
	 * `setBundle`.
	 */
	public static final String EXTRA_PACKAGE = "Package";

	private PackageEvaluationFragment mFragment;

	private Button mButtonSend;
	private ProgressBar mProgressBarSend;

	/**
	 * Activity creating
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_package_evaluation);
		setTitle(R.string.action_package_evaluation_title);

		// Toolbar settings
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null)
		{
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		// Replaces the toolbar's navigation handling so the close icon finishes the activity
		// directly.
		toolbar.setNavigationOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Timber.d("Navigate back");
				finish();
			}
		});

		// The fragment must be declared in the layout under `fragment_container`; `onCreate` uses
		// it right away, so the cast and the following calls need it present.
		mFragment = (PackageEvaluationFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		mFragment.setBundle(getIntent().getExtras());
		mFragment.setListener(this);
		mButtonSend = findViewById(R.id.button_send);
		mProgressBarSend = findViewById(R.id.progress_bar_send);

		mButtonSend.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Hiding the button while the request is in progress keeps the user from sending a
				// second time before a result arrives.
				mButtonSend.setVisibility(View.INVISIBLE);
				mProgressBarSend.setVisibility(View.VISIBLE);
				mFragment.sendEvaluation();
			}
		});
	}

	/**
	 * Navigate up
	 */
	@Override
	public boolean onSupportNavigateUp()
	{
		finish();
		return false;
	}

	/**
	 * Action on back pressed
	 */
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	/**
	 * Package evaluation finished
	 */
	@Override
	public void onPackageEvaluationEnded(boolean evaluationSaved)
	{
		// Runs on both success and failure, so after a failed save the user can press Send again.
		mButtonSend.setVisibility(View.VISIBLE);
		mProgressBarSend.setVisibility(View.GONE);
		if (evaluationSaved)
		{
			finish();
		}
	}
}
