package cz.telrivex.postaonline2.fragment.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseDrawerActivity;
import cz.telrivex.postaonline2.utils.ViewWorkUtils;

public class BaseMainPageFragment extends BaseUIFragment
{
	protected boolean mIsTablet;
	protected Toolbar mToolbar;
	protected ActionBar mActionBar;
	protected TabLayout mTabLayout;

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// Cast fails with ClassCastException if the host is not a BaseDrawerActivity; no
		// instanceof guard here, unlike the detail base class.
		BaseDrawerActivity baseDrawerActivity = (BaseDrawerActivity) getActivity();
		mIsTablet = getResources().getBoolean(R.bool.isTablet);
//v levem horním rohu bude ikonka pro zobrazení drawer
		mToolbar = getActivity().findViewById(R.id.toolbar);
		mToolbar.setNavigationIcon(R.drawable.ic_drawer);
		// The listener captures the activity, so it must not outlive the fragment's host.
		mToolbar.setNavigationOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				baseDrawerActivity.openDrawer();
			}
		});
		// Title is cleared so only the logo shows in the toolbar.
		mToolbar.setTitle(null);
		mActionBar = baseDrawerActivity.getSupportActionBar();
		if(mActionBar != null)
		{
			mActionBar.setDisplayShowCustomEnabled(false);
			mActionBar.setDisplayUseLogoEnabled(true);
			mActionBar.setLogo(R.drawable.logo_img_large);
		}
		mTabLayout = baseDrawerActivity.findViewById(R.id.tab_layout);
		mTabLayout.setVisibility(View.GONE);
	}

	@Override
	public void onDestroyView()
	{
		// Must run before super.onDestroyView while requireView still returns the view.
		ViewWorkUtils.hideKeyboardV2(requireContext(), requireView());
		super.onDestroyView();
	}

	/**
	 * Fragment can decide, if it can be left or if it needs user action
	 * to be finished first. Default implementation always allows leaving.
	 *
	 * @return {@code true} if fragment can be left, {@code false} when it needs more user work to finish
	 */
	public boolean canLeaveFragment(boolean fromNavigation, int menuId)
	{
		//OVERRIDE ME!!!

		return true;
	}
}
