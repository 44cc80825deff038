/*
 * Reads a tablet flag from resources when the fragment attaches, then on phones hosted by a
 * BaseDrawerActivity sets up the activity's toolbar and action bar for a detail screen. It puts
 * the drawer icon on the toolbar, shows the logo, and hides the activity's tab layout. The
 * keyboard is hidden whenever the view is destroyed. On tablets, or under other hosts, the
 * protected toolbar, action bar and tab layout fields stay null.
 */
package cz.telrivex.postaonline2.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseDrawerActivity;
import cz.telrivex.postaonline2.utils.ViewWorkUtils;

public class BaseDetailFragment extends BaseUIFragment
{
	protected boolean mIsTablet;
	protected Toolbar mToolbar;
	protected ActionBar mActionBar;
	protected TabLayout mTabLayout;

	public BaseDetailFragment()
	{
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// The flag is read here because onAttach runs before onActivityCreated, which depends on
		// it.
		mIsTablet = context.getResources().getBoolean(R.bool.isTablet);
	}

	public void onDestroyView()
	{
		// requireView throws if the fragment has no view, so this assumes onCreateView returned
		// one.
		ViewWorkUtils.hideKeyboardV2(requireContext(), requireView());
		super.onDestroyView();
	}

	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		if (!mIsTablet && (getActivity() instanceof BaseDrawerActivity))
		{
			//na mobile zaremuji danou hamburger ikonu v toolbar a Tab Layout

			BaseDrawerActivity baseDrawerActivity = (BaseDrawerActivity) getActivity();
			// The toolbar and tab layout are looked up in the activity's layout, not in the
			// fragment's view, so that layout must contain both ids.
			mToolbar = baseDrawerActivity.findViewById(R.id.toolbar);
			mToolbar.setNavigationIcon(R.drawable.ic_drawer);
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
	}
}
