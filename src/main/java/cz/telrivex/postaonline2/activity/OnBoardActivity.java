/*
 * Runs a four-page onboarding pager with dot indicators. Every page is an `ItemOnBoardFragment`
 * identified by a string tag. The fragments report button presses back through the listener
 * methods. Each way out (the top button, the middle button on the last page, or back on the first
 * page) first records in preferences that onboarding was seen, then closes.
 */
package cz.telrivex.postaonline2.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseActivity;
import cz.telrivex.postaonline2.fragment.onboard.ItemOnBoardFragment;

public class OnBoardActivity extends BaseActivity implements ItemOnBoardFragment.OnBoardButtonsListener
{
	private ViewPager mViewPager;
	private OnBoardAdapter mPagerAdapter;

	/**
	 * Top button listener
	 * Close onboard
	 */
	@Override
	public void onTopButtonClicked(String tag)
	{
		// The top button always ends onboarding, whichever page it is on.
		neverMore();
		finish();
	}

	/**
	 * Middle button listener
	 * Move to next page OR close onboard
	 */
	@Override
	public void onMiddleButtonClicked(String tag)
	{
		// "PageCustomerCard" is the page at position 3, the last one, so its middle button closes
		// instead of advancing.
		if (tag.equals("PageCustomerCard"))
		{
			neverMore();
			finish();
		}
		else
		{
			mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
		}
	}

	private void neverMore()
	{
		// Persists the seen flag through the shared `mPreferences` of the base activity; every
		// exit path calls this before finishing.
		mPreferences.setOnBoardSeen2019(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_onboard);
		setTitle(R.string.action_on_board_title);

		mViewPager = findViewById(R.id.pager_on_board);
		mPagerAdapter = new OnBoardAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mPagerAdapter);

		TabLayout tabLayout = findViewById(R.id.on_board_dot_indicator);
		tabLayout.setupWithViewPager(mViewPager, true);
	}

	@Override
	public void onBackPressed()
	{
		// Back steps to the previous page; only on page 0 does it leave the activity, marking
		// onboarding as seen.
		if (mViewPager.getCurrentItem() == 0)
		{
			neverMore();
			super.onBackPressed();
		}
		else
		{
			mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		mPagerAdapter = null;
	}

	/**
	 * Maps positions 0 to 3 to page tags, and `getCount` fixes the pager at four pages. Adding a
	 * page means changing both the switch and the count.
	 */
	private class OnBoardAdapter extends FragmentStatePagerAdapter
	{

		OnBoardAdapter(FragmentManager fragmentManager)
		{
			super(fragmentManager);
		}

		@Override
		public Fragment getItem(int position)
		{

			Fragment fragment;

			switch (position)
			{
				case 0:
					fragment = ItemOnBoardFragment.newInstance("PageEasierTrack");
					break;
				case 1:
					fragment = ItemOnBoardFragment.newInstance("PageZDO");
					break;
				case 2:
					fragment = ItemOnBoardFragment.newInstance("PageTicketSystem");
					break;
				case 3:
					fragment = ItemOnBoardFragment.newInstance("PageCustomerCard");
					break;
				default:
					fragment = null;
					break;
			}

			return fragment;
		}

		@Override
		public int getCount()
		{
			return 4;
		}
	}
}
