/*
 * Draws a row of up to four circles joined by short lines, showing a package's progress.
 * setPackageState stores a state code and two flags, and prepareCircleArray turns them into one
 * Paint per circle, each filled or drawn as an outline. onDraw lays the circles out left to right
 * on the vertical centre and right-aligns shorter rows. A null code clears the array so nothing is
 * drawn, and a code that matches no case leaves the previous array in place.
 */
package cz.telrivex.postaonline2.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cz.telrivex.postaonline2.R;

public class PackageStatusBarView extends View {

	private String mPackageState;
	private boolean mIsPreview;
	private boolean mIsSeen;
	private Paint[] mCirclePaintArray;
	private Paint mLinePaint;
	private int mCircleSize;
	private int mDivider;
	private int mEmptySpace;

	public PackageStatusBarView(Context context) {
		super(context);

		init();
	}

	public PackageStatusBarView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public PackageStatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init();
	}

	/**
	 * It does not call invalidate, so the new paints show on the next draw pass the view receives.
	 */
	public void setPackageState(String packageState, boolean isPreview, boolean isSeen) {
		mPackageState = packageState;
		mIsPreview = isPreview;
		mIsSeen = isSeen;

		prepareCircleArray();

	}

	private Paint preparePaint(int colour, boolean filled) {
		Paint p = new Paint();
		p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
		p.setColor(colour);
		p.setAntiAlias(true);
		return p;
	}

	private void prepareCircleArray() {
		// The sizes and the line paint are read again on every call, including when the code is
		// null.
		mCircleSize = getResources().getDimensionPixelSize(R.dimen.package_state_bar_circle_size_normal);
		mDivider = getResources().getDimensionPixelSize(R.dimen.package_state_bar_circle_divider);
		mEmptySpace = getResources().getDimensionPixelSize(R.dimen.package_state_bar_circle_divider_space);
		mLinePaint = preparePaint(getResources().getColor(R.color.package_state_bar_line), false);
		// The joining lines are 2 px wide whatever the screen density.
		mLinePaint.setStrokeWidth(2);

		if (mPackageState == null) {
			mCirclePaintArray = null;
			return;
		}

		// Matching uses String.equals, so the codes are case-sensitive. With no default branch, a
		// code that matches nothing leaves mCirclePaintArray as it was, which is null before the
		// first match.
		switch (mPackageState) {
			case "4d":
				// Only one circle
				// Red colour
				mCirclePaintArray = new Paint[1];

				// One filled circle. Like the other single-circle states below, it is pushed to
				// the far right by the offset in onDraw.
				mCirclePaintArray[0] = preparePaint(getResources().getColor(R.color.package_state_bar_red), true);
				break;

			case "Fa":
			case "Fb":
				// Only one circle
				// Orange (red if it is preview or seen) colour
				mCirclePaintArray = new Paint[1];

				mCirclePaintArray[0] = preparePaint(getResources().getColor(mIsPreview || mIsSeen
						? R.color.package_state_bar_red
						: R.color.package_state_bar_orange), true);
				break;

			case "1":
				// Four circles
				// Orange (blue if mIsPreview or mIsSeen) circle first, then three empty ones
				mCirclePaintArray = new Paint[4];

				mCirclePaintArray[0] = preparePaint(getResources().getColor(mIsPreview || mIsSeen
						? R.color.package_state_bar_blue
						: R.color.package_state_bar_orange), true);
				// Outline paints keep Paint's default stroke width, which draws a hairline ring.
				mCirclePaintArray[1] = preparePaint(getResources().getColor(R.color.package_state_bar_empty), false);
				mCirclePaintArray[2] = preparePaint(getResources().getColor(R.color.package_state_bar_empty), false);
				mCirclePaintArray[3] = preparePaint(getResources().getColor(R.color.package_state_bar_empty), false);
				break;

			case "2":
				// Four circles
				// Blue, orange (blue if mIsPreview or mIsSeen), then two empty ones
				mCirclePaintArray = new Paint[4];

				mCirclePaintArray[0] = preparePaint(getResources().getColor(R.color.package_state_bar_blue), true);
				mCirclePaintArray[1] = preparePaint(getResources().getColor(mIsPreview || mIsSeen
						? R.color.package_state_bar_blue
						: R.color.package_state_bar_orange), true);
				mCirclePaintArray[2] = preparePaint(getResources().getColor(R.color.package_state_bar_empty), false);
				mCirclePaintArray[3] = preparePaint(getResources().getColor(R.color.package_state_bar_empty), false);
				break;

			case "3a":
			case "3b":
				// Four circles
				// Blue, blue, orange (blue if mIsPreview or mIsSeen), then one empty
				mCirclePaintArray = new Paint[4];

				mCirclePaintArray[0] = preparePaint(getResources().getColor(R.color.package_state_bar_blue), true);
				mCirclePaintArray[1] = preparePaint(getResources().getColor(R.color.package_state_bar_blue), true);
				mCirclePaintArray[2] = preparePaint(getResources().getColor(mIsPreview || mIsSeen
						? R.color.package_state_bar_blue
						: R.color.package_state_bar_orange), true);
				mCirclePaintArray[3] = preparePaint(getResources().getColor(R.color.package_state_bar_empty), false);
				break;

			case "4c":
				// Four circles
				// Red x 3, then orange (red if mIsPreview or mIsSeen)
				mCirclePaintArray = new Paint[4];

				mCirclePaintArray[0] = preparePaint(getResources().getColor(R.color.package_state_bar_red), true);
				mCirclePaintArray[1] = preparePaint(getResources().getColor(R.color.package_state_bar_red), true);
				mCirclePaintArray[2] = preparePaint(getResources().getColor(R.color.package_state_bar_red), true);
				mCirclePaintArray[3] = preparePaint(getResources().getColor(mIsPreview || mIsSeen
						? R.color.package_state_bar_red
						: R.color.package_state_bar_orange), true);
				break;

			case "4a":
			case "4b":
				// Four circles
				// Green x 3, then orange (green if mIsPreview or mIsSeen)
				mCirclePaintArray = new Paint[4];

				mCirclePaintArray[0] = preparePaint(getResources().getColor(R.color.package_state_bar_green), true);
				mCirclePaintArray[1] = preparePaint(getResources().getColor(R.color.package_state_bar_green), true);
				mCirclePaintArray[2] = preparePaint(getResources().getColor(R.color.package_state_bar_green), true);
				mCirclePaintArray[3] = preparePaint(getResources().getColor(mIsPreview || mIsSeen
						? R.color.package_state_bar_green
						: R.color.package_state_bar_orange), true);
				break;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (mCirclePaintArray == null) return;

		// This is the centre of the first circle, because drawCircle uses mCircleSize as a radius.
		// Each missing circle shifts the row right by one slot of 2*size + divider + 2*space. For
		// example, with a size of 10, a divider of 20 and a space of 4, a slot is 48. One circle
		// then starts at 10 + 3*48 = 154, and four circles start at 10.
		int startX = mCircleSize
				+ (4 - mCirclePaintArray.length)							// in case there are less then four circles, align them to the right
				* (2 * mCircleSize + mDivider + 2 * mEmptySpace);
		int startY = getHeight() / 2;

		for (int i = 0; i < mCirclePaintArray.length; i++) {
			canvas.drawCircle(startX, startY, mCircleSize, mCirclePaintArray[i]);
			// This steps from the circle's centre to its right edge plus the gap, which is where
			// the joining line starts.
			startX += mCircleSize + mEmptySpace;
			// The last circle gets no trailing line.
			if (i < mCirclePaintArray.length - 1) {
				canvas.drawLine(startX, startY, startX + mDivider, startY, mLinePaint);
			}
			// This skips past the line, the gap and the next circle's radius. With the numbers
			// above the centres land at 10, 58, 106 and 154, 48 apart.
			startX += mCircleSize + mDivider + mEmptySpace;
		}
	}

	private void init() {

	}
}
