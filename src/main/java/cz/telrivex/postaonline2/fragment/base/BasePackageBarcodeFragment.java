/*
 * Shows a package barcode and keeps the screen brightness raised while the barcode is on screen.
 * BarCodeView calls onBarCodeDrawn when it finishes drawing, which swaps the progress bar for the
 * barcode and sets mIsCodeDrawn. After that, onResume raises the brightness again, and onPause
 * always passes false to the brightness helper. On tablets the header height is matched to the
 * activity's app bar, and the back button calls switchBack on MainPageActivity. On phones only the
 * toolbar and action bar references are stored.
 */
package cz.telrivex.postaonline2.fragment.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.MainPageActivity;
import cz.telrivex.postaonline2.activity.base.BaseDrawerActivity;
import cz.telrivex.postaonline2.customview.BarCodeView;
import cz.telrivex.postaonline2.model.PackageItem;
import cz.telrivex.postaonline2.utils.ViewWorkUtils;

public class BasePackageBarcodeFragment extends BaseDetailFragment implements BarCodeView.OnBarCodeDrawnListener
{
	/**
	 * Read from the bundle under the key "package"; it stays null when no bundle was set or
	 * restored.
	 */
	protected PackageItem mCurrentPackage;
	protected MainPageActivity mMainPageActivity;
	protected ProgressBar mProgressBar;
	protected AppBarLayout mAppBar;
	protected TextView mTextViewBarcode;
	protected View mViewHeader;
	protected View mButtonBack;
	protected BarCodeView mBarcodeView;
	/**
	 * Set by onBarCodeDrawn and never cleared here, so every later onResume raises the brightness
	 * again.
	 */
	private boolean mIsCodeDrawn;

	public BasePackageBarcodeFragment()
	{
	}

	/**
	 * The null checks let this callback run even if a subclass has not assigned the progress bar
	 * or barcode view.
	 */
	public void onBarCodeDrawn()
	{
		//hide progress bar, show barcode view
		if (mProgressBar != null)
		{
			mProgressBar.setVisibility(View.GONE);
		}

		if (mBarcodeView != null)
		{
			mBarcodeView.setVisibility(View.VISIBLE);
		}

		mIsCodeDrawn = true;
		ViewWorkUtils.updateBrightness(getActivity(), true);
	}

	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		//Get package details from the bundle
		if (mBundle != null)
		{
			// On recreation mBundle is restored only in BaseUIFragment.onActivityCreated, which
			// runs after this method, so onActivityCreated reads the package a second time.
			mCurrentPackage = (PackageItem) mBundle.getSerializable("package");
		}

		if (mIsTablet)
		{
			// On tablets the host must be a MainPageActivity, or this cast throws
			// ClassCastException.
			mMainPageActivity = (MainPageActivity) getActivity();

			BaseDrawerActivity baseDrawerActivity = (BaseDrawerActivity) getActivity();
			if (baseDrawerActivity != null)
			{
				mAppBar = baseDrawerActivity.findViewById(R.id.app_bar);
			}
			// mViewHeader and mButtonBack are not assigned in this class, so on tablets a subclass
			// must set them before calling super.onViewCreated.
			mViewHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
			{
				@Override
				public void onGlobalLayout()
				{
					ViewGroup.LayoutParams params = mViewHeader.getLayoutParams();
					// The app bar has a height only after layout, so it is copied during the first
					// global layout pass. The listener then removes itself, so this runs once.
					params.height = mAppBar.getHeight();
					mViewHeader.setLayoutParams(params);
					mViewHeader.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			});
			mButtonBack.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if(mMainPageActivity != null)
					{
						mMainPageActivity.switchBack();
					}
				}
			});
		} else
		{
			// The phone branch only stores references; the toolbar itself is set up by
			// BaseDetailFragment.onActivityCreated.
			AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
			mToolbar = appCompatActivity.findViewById(R.id.toolbar);
			mActionBar = appCompatActivity.getSupportActionBar();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		//Re-read package details once the bundle has been restored
		if (mCurrentPackage == null && mBundle != null)
		{
			mCurrentPackage = (PackageItem) mBundle.getSerializable("package");
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		//pokud je již kód vykreslen, nastav znovu JAS
		if (mIsCodeDrawn)
		{
			// onPause passed false to the brightness helper, so coming back to a drawn barcode
			// passes true again.
			ViewWorkUtils.updateBrightness(getActivity(), true);
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();

		ViewWorkUtils.updateBrightness(getActivity(), false);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		if(mButtonBack != null)
		{
			// Clears the anonymous listener, which holds a reference to this fragment.
			mButtonBack.setOnClickListener(null);
		}
	}
}
