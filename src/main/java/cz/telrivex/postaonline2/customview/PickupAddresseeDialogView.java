/*
 * Overlays a two-button menu, one button for favourite contacts and one for common contacts, each
 * with a label. init inflates the layout, looks up the children, reads the margins and routes
 * clicks on either a button or its label to the listener. setReferenceView offsets both buttons
 * from another view's screen position. It hides the labels, slides the favourite button up by one
 * slot over 150 ms, and shows the labels again at the end. No analytics are logged, and the
 * reference position is used even when it is off screen.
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

public class PickupAddresseeDialogView extends FrameLayout {

	private FloatingActionButton mButtonFavouriteContacts;
	private FloatingActionButton mButtonCommonContacts;
	
	private TextView mLabelFavouriteContacts;
	private TextView mLabelCommonContacts;
	
	private int mMarginLabel;
	private int mMarginButton;
	
	private OnButtonClickListener mListener;
	
	public PickupAddresseeDialogView(Context context) {
		super(context);
		
		init();
	}

	public PickupAddresseeDialogView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init();
	}

	public PickupAddresseeDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		init();
	}
	
	private void init() {
		// Inflating with this as the root attaches the children here, so the lookups below can
		// find them.
		inflate(getContext(), R.layout.custom_view_pickup_addressee_dialog, this);

		mButtonFavouriteContacts = (FloatingActionButton)findViewById(R.id.button_favourite_contacts);
		mButtonCommonContacts = (FloatingActionButton)findViewById(R.id.button_common_contacts);
		
		mLabelFavouriteContacts = (TextView)findViewById(R.id.label_favourite_contacts);
		mLabelCommonContacts = (TextView)findViewById(R.id.label_common_contacts);
		
		mMarginLabel = getResources().getDimensionPixelSize(R.dimen.modal_button_list_label_margin);
		mMarginButton = getResources().getDimensionPixelSize(R.dimen.modal_button_list_button_margin);
		
		// The favourite button and its label both call onButtonFavouriteContactsClicked. The
		// common button and its label both call onButtonContactsClicked. Every click is ignored
		// while no listener is set.
		mButtonFavouriteContacts.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				if(mListener != null) mListener.onButtonFavouriteContactsClicked();
			}
		});
		
		mButtonCommonContacts.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				if(mListener != null) mListener.onButtonContactsClicked();
			}
		});
		
		mLabelFavouriteContacts.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				if(mListener != null) mListener.onButtonFavouriteContactsClicked();
			}
		});
		
		mLabelCommonContacts.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				if(mListener != null) mListener.onButtonContactsClicked();
			}
		});
	}
	
	/**
	 * Centres the button in a column that starts at lineX, with its top at buttonY. The label sits
	 * mMarginLabel to the left of lineX and is centred on a button-height row at lineY. For
	 * example, lineX 300, a 150 px label and a 16 px margin give a label x of 134. The sizes are
	 * measured ones, so they are 0 before layout.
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
		// The two screen positions give the reference point as an offset inside this view.
		this.getLocationOnScreen(thisLocation);
		int[] referenceViewLocation = new int[2];
		referenceView.getLocationOnScreen(referenceViewLocation);
		
		int fabSize = getResources().getDimensionPixelSize(R.dimen.fab_size_real);
		// There is no off-screen check, so a reference view starting left of the screen yields a
		// startX that is left of that point.
		int startX = referenceViewLocation[0] - thisLocation[0]		// set it to reference view's left border
				+ (hasMargin													// and (optionally) add margin
						? getResources().getDimensionPixelSize(R.dimen.fab_size_real_margin_horizontal)
						: 0);
		
		int startY = referenceViewLocation[1] - thisLocation[1]
				+ (hasMargin
						? getResources().getDimensionPixelSize(R.dimen.fab_size_real_margin_vertical)
						: 0);
		
		// The favourite button ends one FAB size plus the button margin above the start. For
		// example, startY 900, a margin of 16 and a FAB of 56 give an endY of 828.
		int endY =  startY - (mMarginButton + fabSize);
		
		// The labels stay hidden during the slide, so the favourite label is not seen beside an
		// empty row.
		mLabelFavouriteContacts.setVisibility(INVISIBLE);
		mLabelCommonContacts.setVisibility(INVISIBLE);
		
		// The common button and its label share the start row. The favourite button starts at
		// startY, under the common button, but its label is already placed at endY, where that
		// button stops.
		positionButtonLine(mLabelCommonContacts, mButtonCommonContacts, startX, mButtonCommonContacts.getWidth(), startY, startY);
		// The favourite button is centred using the common button's width, so both share one
		// column.
		positionButtonLine(mLabelFavouriteContacts, mButtonFavouriteContacts, startX,
				mButtonCommonContacts.getWidth(),
				startY, endY);
		
		ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
		animator.setDuration(150);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float currentValue = animation.getAnimatedFraction();
				// The fraction moves the favourite button from startY to endY, truncated to an
				// int. For example, 0.25 with 900 and 828 gives 882.
				mButtonFavouriteContacts.setY(startY + (int)(currentValue * (endY - startY)));
			}
		});

		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Both labels appear once the favourite button is in its row.
				mLabelFavouriteContacts.setVisibility(VISIBLE);
				mLabelCommonContacts.setVisibility(VISIBLE);
			}
		});

		animator.start();
	}
	
	/**
	 * The listener replaces any earlier one. While it is null, all clicks are ignored.
	 */
	public void setOnButtonClickListener(OnButtonClickListener listener) {
		mListener = listener;
	}
	
	public interface OnButtonClickListener {
		void onButtonFavouriteContactsClicked();
		void onButtonContactsClicked();
	}
}
