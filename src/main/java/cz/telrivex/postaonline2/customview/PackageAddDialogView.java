/*
 * Overlays a two-button menu, one button to enter a code and one to scan a code, each with a
 * label. init inflates the layout, looks up the four children, reads the margin dimensions and
 * wires the clicks. setReferenceView places both buttons at a point derived from another view's
 * screen position. It hides the labels, slides the scan button up by one slot over 150 ms, and
 * shows the labels again when the animation ends. A click on either button logs an analytics event
 * and then calls the listener, while a click on a label only calls the listener.
 */
package cz.telrivex.postaonline2.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.utils.AnalyticsKt;

public class PackageAddDialogView extends FrameLayout {

	private FloatingActionButton mButtonEnterCode;
	private FloatingActionButton mButtonScanCode;
	
	private TextView mLabelEnterCode;
	private TextView mLabelScanCode;
	
	private int mMarginLabel;
	private int mMarginButton;
	
	private OnButtonClickListener mListener;
	
	public PackageAddDialogView(Context context) {
		super(context);
		
		init();
	}

	public PackageAddDialogView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init();
	}

	public PackageAddDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		init();
	}
	
	private void init() {
		// Inflating with this as the root attaches the layout's children here, so the findViewById
		// calls below can find them.
		inflate(getContext(), R.layout.custom_view_package_add_dialog, this);

		mButtonEnterCode = (FloatingActionButton)findViewById(R.id.button_enter_code);
		mButtonScanCode = (FloatingActionButton)findViewById(R.id.button_scan_code);
		
		mLabelEnterCode = (TextView)findViewById(R.id.label_enter_code);
		mLabelScanCode = (TextView)findViewById(R.id.label_scan_code);
		
		mMarginLabel = getResources().getDimensionPixelSize(R.dimen.modal_button_list_label_margin);
		mMarginButton = getResources().getDimensionPixelSize(R.dimen.modal_button_list_button_margin);
		
		mButtonEnterCode.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				// The analytics event is logged only when a listener is set, so clicks made
				// without a listener are neither reported nor acted on.
				if(mListener != null) {
					AnalyticsKt.logCustomEvent(getContext(), "HomepageParcelAddedManual");
					mListener.onButtonEnterCodeClicked();
				}
			}
		});
		
		mButtonScanCode.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				if(mListener != null) {
					AnalyticsKt.logCustomEvent(getContext(), "HomepageParcelAddedScan");
					mListener.onButtonScanCodeClicked();
				}
			}
		});
		
		// Label clicks call the same listener methods as the buttons but log no analytics event.
		mLabelEnterCode.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				if(mListener != null) mListener.onButtonEnterCodeClicked();
			}
		});
		
		mLabelScanCode.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				if(mListener != null) mListener.onButtonScanCodeClicked();
			}
		});
	}
	
	/**
	 * Centres the button in a column that starts at lineX and puts its top at buttonY. The label
	 * is placed mMarginLabel to the left of lineX and centred vertically on a button-height row
	 * starting at lineY. For example, lineX 500, a 200 px label and a 16 px margin give a label x
	 * of 284. All the widths and heights are measured sizes, so before layout they are 0.
	 */
	private void positionButtonLine(TextView label, FloatingActionButton button, int lineX, int columnWidth, int buttonY, int lineY) {
		// Center buttons horizontally
		button.setX(lineX + (columnWidth - button.getWidth()) / 2);
		button.setY(buttonY);
		
		// Labels appear left from centered buttons
		label.setX(lineX - mMarginLabel - label.getWidth());
		label.setY(lineY + (button.getHeight() - label.getHeight()) / 2);
	}
	
	public void setReferenceView(View referenceView, boolean hasMargin) {
		int[] thisLocation = new int[2];
		// Both screen positions are read so that startX and startY become offsets inside this
		// view.
		this.getLocationOnScreen(thisLocation);
		int[] referenceViewLocation = new int[2];
		referenceView.getLocationOnScreen(referenceViewLocation);
		
		int fabSize = getResources().getDimensionPixelSize(R.dimen.fab_size_real);
		// A negative reference x means the reference view starts off the left of the screen. In
		// that case the buttons anchor to the parent's right edge less one margin and two FAB
		// sizes. For example, a parent width of 1080, this view at x 0, a margin of 16 and a FAB
		// of 56 give 952.
		int startX = (referenceViewLocation[0] < 0)								// if start X is off screen
				? ((View)getParent()).getWidth() - thisLocation[0]				// set it to right border
						- getResources().getDimensionPixelSize(R.dimen.fab_size_real_margin_horizontal)
						- 2 * fabSize
				: referenceViewLocation[0] - thisLocation[0]					// else set it to reference view's left border
						+ (hasMargin													// and (optionally) add margin
								? getResources().getDimensionPixelSize(R.dimen.fab_size_real_margin_horizontal)
								: 0);
		
		// The y fallback has the same shape, using the parent's height and subtracting the
		// horizontal margin dimension.
		int startY = (referenceViewLocation[1] < 0)
				? ((View)getParent()).getHeight() - thisLocation[1]
						- getResources().getDimensionPixelSize(R.dimen.fab_size_real_margin_horizontal)
						- 2 * fabSize
				: referenceViewLocation[1] - thisLocation[1]
						+ (hasMargin
								? getResources().getDimensionPixelSize(R.dimen.fab_size_real_margin_vertical)
								: 0);
		
		// The scan button ends one FAB size plus the button margin above the start. For example,
		// startY 1500, a margin of 16 and a FAB of 56 give an endY of 1428.
		int endY =  startY - (mMarginButton + fabSize);
		
		// The labels stay hidden while the scan button is moving, so the scan label is not seen
		// beside an empty row.
		mLabelEnterCode.setVisibility(INVISIBLE);
		mLabelScanCode.setVisibility(INVISIBLE);
		
		// The enter button and its label share the start row. The scan button also starts at
		// startY, under the enter button, but its label is already placed at endY, where that
		// button will stop.
		positionButtonLine(mLabelEnterCode, mButtonEnterCode, startX, mButtonEnterCode.getWidth(), startY, startY);
		// The scan column is sized from the enter button's width, so both buttons centre in the
		// same column.
		positionButtonLine(mLabelScanCode, mButtonScanCode, startX,
				mButtonEnterCode.getWidth(),
				startY, endY);
		
		ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
		animator.setDuration(150);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float currentValue = animation.getAnimatedFraction();
				// The fraction moves the scan button from startY to endY, and the int cast
				// truncates. For example, at 0.5 with startY 1500 and endY 1428 it gives 1464.
				mButtonScanCode.setY(startY + (int)(currentValue * (endY - startY)));
			}
		});

		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Both labels appear only once the scan button has reached its row.
				mLabelEnterCode.setVisibility(VISIBLE);
				mLabelScanCode.setVisibility(VISIBLE);
			}
		});

		animator.start();
	}
	
	/**
	 * The listener replaces any earlier one. While it is null, every click is ignored.
	 */
	public void setOnButtonClickListener(OnButtonClickListener listener) {
		mListener = listener;
	}
	
	public interface OnButtonClickListener {
		void onButtonEnterCodeClicked();
		void onButtonScanCodeClicked();
	}
}
