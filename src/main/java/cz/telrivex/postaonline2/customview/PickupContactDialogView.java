/*
 * Inflates a layout with three floating action buttons and their text labels, forwards each button
 * click to one registered listener, and lays the buttons out as a vertical stack anchored on
 * another view. setReferenceView converts the reference view's screen position into this view's
 * coordinates and places all three buttons on the anchor row. It then slides the customer-card and
 * manual buttons upward over 150 ms into the two rows above. The labels stay hidden until the
 * slide ends. The method reads the children's current widths and heights, which are zero before
 * layout, so it must run after this view has been laid out.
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

public class PickupContactDialogView extends FrameLayout {

    private FloatingActionButton mButtonManual;
    private FloatingActionButton mButtonCustomerCard;
    private FloatingActionButton mButtonContactList;
    private TextView mLabelManual;
    private TextView mLabelCustomerCard;
    private TextView mLabelContactList;

    /**
     * Horizontal gap in pixels between a label's right edge and the x anchor of its button.
     */
    private int mMarginLabel;
    /**
     * Vertical gap in pixels between two stacked buttons.
     */
    private int mMarginButton;

    /**
     * Clicks are dropped while this is null.
     */
    private OnButtonClickListener mListener;

    public PickupContactDialogView(Context context) {
        super(context);
        init();
    }

    public PickupContactDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PickupContactDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.custom_view_pickup_contact_dialog, this);
        mButtonManual = findViewById(R.id.button_manual);
        mButtonCustomerCard = findViewById(R.id.button_customer_card);
        mButtonContactList = findViewById(R.id.button_contact_list);
        mLabelManual = findViewById(R.id.label_manual);
        mLabelCustomerCard = findViewById(R.id.label_customer_card);
        mLabelContactList = findViewById(R.id.label_contact_list);
        mMarginLabel = getResources().getDimensionPixelSize(R.dimen.modal_button_list_label_margin);
        mMarginButton = getResources().getDimensionPixelSize(R.dimen.modal_button_list_button_margin);
        mButtonManual.setOnClickListener(v -> { if (mListener != null) mListener.onButtonManualClicked(); });
        mButtonCustomerCard.setOnClickListener(v -> { if (mListener != null) mListener.onButtonCustomerCardClicked(); });
        mButtonContactList.setOnClickListener(v -> { if (mListener != null) mListener.onButtonContactListClicked(); });
    }

    /**
     * Puts the button on the shared start row offsetY, centred within parentWidth starting at x.
     * The label goes on its final row yShift instead, right-aligned to end mMarginLabel before x
     * and vertically centred on the button height. For example, with x 100, a label 80 wide and a
     * margin of 16, the label's x is 4.
     */
    private void positionButtonLine(TextView label, FloatingActionButton button, int x, int parentWidth, int offsetY, int yShift) {
        button.setX(x + ((parentWidth - button.getWidth()) / 2));
        button.setY(offsetY);
        label.setX(x - mMarginLabel - label.getWidth());
        label.setY(yShift + ((button.getHeight() - label.getHeight())/2));
    }

    public void setReferenceView(View view, boolean withButton) {
        int[] topLeft = new int[2];
        getLocationOnScreen(topLeft);
        int[] refPosition = new int[2];
        view.getLocationOnScreen(refPosition);
        int sizeButton = getResources().getDimensionPixelSize(R.dimen.fab_size_real);
        // The anchor is the reference view's top-left corner relative to this view. withButton
        // adds the horizontal and vertical FAB margins to it.
        final int xAlignment = refPosition[0] - topLeft[0] + (withButton ? getResources().getDimensionPixelSize(R.dimen.fab_size_real_margin_horizontal) : 0);
        final int yOffset = refPosition[1] - topLeft[1] + (withButton ? getResources().getDimensionPixelSize(R.dimen.fab_size_real_margin_vertical) : 0);
        // Each higher row sits one button size plus one margin above the row below it. For
        // example, with yOffset 1000, a size of 56 and a margin of 16, the rows are at 928 and
        // 856.
        final int yOffset2 = yOffset - (mMarginButton + sizeButton);
        final int yOffset3 = yOffset2 - (mMarginButton + sizeButton);
        // The labels are placed at their final rows right away, so they are hidden here to stop
        // them showing beside buttons that are still moving.
        mLabelManual.setVisibility(View.INVISIBLE);
        mLabelCustomerCard.setVisibility(View.INVISIBLE);
        mLabelContactList.setVisibility(View.INVISIBLE);
        // Every call passes the contact-list button's width as parentWidth, so buttons of other
        // widths are centred against that one.
        positionButtonLine(mLabelContactList, mButtonContactList, xAlignment, mButtonContactList.getWidth(), yOffset, yOffset);
        positionButtonLine(mLabelCustomerCard, mButtonCustomerCard, xAlignment, mButtonContactList.getWidth(), yOffset, yOffset2);
        positionButtonLine(mLabelManual, mButtonManual, xAlignment, mButtonContactList.getWidth(), yOffset, yOffset3);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(150);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated fraction runs from 0 to 1 and moves each button linearly from the
                // anchor row to its own row. The contact-list button is not animated and stays on
                // the anchor row.
                mButtonCustomerCard.setY(yOffset + (int) (animation.getAnimatedFraction() * (yOffset2 - yOffset)));
                mButtonManual.setY(yOffset + (int) (animation.getAnimatedFraction() * (yOffset3 - yOffset)));
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mLabelManual.setVisibility(View.VISIBLE);
                mLabelCustomerCard.setVisibility(View.VISIBLE);
                mLabelContactList.setVisibility(View.VISIBLE);
            }
        });
        valueAnimator.start();
    }

    /**
     * Replaces any previous listener; passing null turns click handling off.
     */
    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }


    public interface OnButtonClickListener {
        void onButtonManualClicked();
        void onButtonCustomerCardClicked();
        void onButtonContactListClicked();
    }

}
