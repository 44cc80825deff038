/*
 * View helpers: view offsets summed up the view tree, half-second height animations that expand or
 * collapse a view, window brightness override, and showing or hiding the soft keyboard through
 * InputMethodManager.
 */
package cz.telrivex.postaonline2.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class ViewWorkUtils {
	/**
	 * Adds each ancestor's left offset, stopping when the parent is the root view, whose own
	 * offset is not added; every parent on the way must be a View or the cast fails.
	 */
	public static int getRelativeLeft(View myView) {
		if (myView.getParent() == myView.getRootView())
			return myView.getLeft();
		else
			return myView.getLeft() + getRelativeLeft((View) myView.getParent());
	}

	public static Point getLocationOnScreen(View v) {
		int[] location = new int[2];
		v.getLocationOnScreen(location);

		return new Point(location[0], location[1]);
	}

	public static void expand(final View view) {
		view.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		final int targetHeight = view.getMeasuredHeight();

		// Height starts near zero so the view grows from a sliver once it is made visible.
		view.getLayoutParams().height = 1;
		view.setVisibility(View.VISIBLE);
		Animation a = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				// Grows linearly, e.g. a target of 200 at 0.25 gives 50; on the final frame the
				// height switches to WRAP_CONTENT so the view can later resize with its content.
				view.getLayoutParams().height = interpolatedTime == 1
						? ViewGroup.LayoutParams.WRAP_CONTENT
						: (int)(targetHeight * interpolatedTime);
				view.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};
		a.setDuration(500);
		view.startAnimation(a);
	}

	public static void collapse(final View view) {
		// Starts from the last measured height. On the final frame the view becomes GONE while its
		// layout height keeps the last shrunken value; a later expand sets the height again.
		final int initialHeight = view.getMeasuredHeight();
		Animation a = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				if(interpolatedTime == 1){
					view.setVisibility(View.GONE);
				}else{
					view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
					view.requestLayout();
				}
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};
		a.setDuration(500);
		view.startAnimation(a);
	}

	public static void updateBrightness(Activity activity, boolean bright) {
		if (activity == null) {
			return;
		}
		Window window = activity.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		// The full override sets the window to maximum brightness; NONE hands brightness back to
		// the system setting.
		layoutParams.screenBrightness = bright ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
		window.setAttributes(layoutParams);
	}

	public static void hideKeyboard(Context context, View view) {
		if (context != null && view != null) {
			InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the keyboard only when the input method reports it is accepting text;
			// otherwise nothing happens.
			if (imm != null && imm.isAcceptingText()) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
	}

	public static void hideKeyboardV2(Context context, View view) {
		if (context == null || view == null) {
			return;
		}

		// Unlike hideKeyboard, always asks to hide, and for an Activity also hides from the
		// focused view's window, which covers focus held by a different view.
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

		if (context instanceof Activity) {
			View currentFocusedView = ((Activity) context).getCurrentFocus();
			if (currentFocusedView != null) {
				imm.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
			}
		}
	}

	/**
	 * Sums the top offsets of ancestors until the parent is buttonLayout, whose direct child adds
	 * its bottom instead, e.g. a top of 10 inside a child with bottom 90 gives 100.
	 */
	public static int getLocationInScrollView(View myView, View buttonLayout) {
		if (myView.getParent() == buttonLayout)
			return myView.getBottom();
		else
			return myView.getTop() + ViewWorkUtils.getLocationInScrollView((View)myView.getParent(), buttonLayout);
	}

	public static void showKeyboardDelayed(Context context, EditText target, int delayMs) {
		if (context == null || target == null) {
			return;
		}

		// Posting through the view runs the call on the UI thread after the delay.
		target.postDelayed(() -> showKeyboard(context, target), delayMs);
	}

	public static void showKeyboard(Context context, EditText etPostalAddressPostalCodeValue) {
		if (context == null || etPostalAddressPostalCodeValue == null) {
			return;
		}

		// The field must hold focus, because showSoftInput acts on the view that currently has
		// input focus.
		etPostalAddressPostalCodeValue.requestFocus();
		etPostalAddressPostalCodeValue.requestFocusFromTouch();
		InputMethodManager lManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		lManager.showSoftInput(etPostalAddressPostalCodeValue, InputMethodManager.SHOW_IMPLICIT);
	}
}
