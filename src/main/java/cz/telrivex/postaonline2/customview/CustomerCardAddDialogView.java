/*
 * Overlay with two floating buttons and their labels, one to enter a code and one to scan it; a
 * click on a button or its label goes to the single registered listener. setReferenceView places
 * both buttons at the reference view's position, converted into this view's coordinates. It then
 * slides the scan button up above the enter button over 150 ms and shows the labels once it stops.
 * It reads the children's widths and heights, so it needs to run after they have been laid out.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cz.telrivex.postaonline2.R;

public class CustomerCardAddDialogView extends FrameLayout {
    private FloatingActionButton mButtonEnterCode;
    private FloatingActionButton mButtonScanCode;
    private TextView mLabelEnterCode;
    private TextView mLabelScanCode;
    /**
     * Gap between the reference left edge and a label's right edge.
     */
    private int mMarginLabel;
    /**
     * Vertical gap between the two stacked buttons.
     */
    private int mMarginButton;

    private OnButtonClickListener mListener;

    public interface OnButtonClickListener {
        void onButtonEnterCodeClicked();
        void onButtonScanCodeClicked();
    }

    public CustomerCardAddDialogView(@NonNull Context context) {
        super(context);
        init();
    }

    public CustomerCardAddDialogView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomerCardAddDialogView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.custom_view_customer_card_add_dialog, this);
        mButtonEnterCode = findViewById(R.id.button_enter_code);
        mButtonScanCode = findViewById(R.id.button_scan_code);
        mLabelEnterCode = findViewById(R.id.label_enter_code);
        mLabelScanCode = findViewById(R.id.label_scan_code);

        mMarginLabel = getResources().getDimensionPixelSize(R.dimen.modal_button_list_label_margin);
        mMarginButton = getResources().getDimensionPixelSize(R.dimen.modal_button_list_button_margin);

        mButtonEnterCode.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onButtonEnterCodeClicked();
            }
        });
        mButtonScanCode.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onButtonScanCodeClicked();
            }
        });
        mLabelEnterCode.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onButtonEnterCodeClicked();
            }
        });
        mLabelScanCode.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onButtonScanCodeClicked();
            }
        });
    }

    private void positionButtonLine(TextView label, FloatingActionButton button, int referenceLeft, int referenceButtonWidth, int buttonTop, int labelTop) {
        // Centres the button horizontally within the reference width. The label sits to its left,
        // right-aligned mMarginLabel before referenceLeft and vertically centred on a
        // button-height row starting at labelTop.
        int buttonLeft = referenceLeft + (referenceButtonWidth - button.getWidth()) / 2;
        button.setX(buttonLeft);
        button.setY(buttonTop);
        label.setX(referenceLeft - mMarginLabel - label.getWidth());
        label.setY(labelTop + (button.getHeight() - label.getHeight()) / 2);
    }

    public void setReferenceView(View referenceView, boolean isReferenceButton) {
        int viewPosition[] = new int[2];
        CustomerCardAddDialogView.this.getLocationOnScreen(viewPosition);

        int location[] = new int[2];
        referenceView.getLocationOnScreen(location);

        int buttonDiameter = getResources().getDimensionPixelSize(R.dimen.fab_size_real);

        int buttonLeftPosition;
        // A negative screen coordinate switches to a fallback that places the buttons two
        // diameters plus a margin in from the parent's right edge (and, below, from its bottom
        // edge).
        if (location[0] < 0) {
            View parent = (View) this.getParent();
            buttonLeftPosition = parent.getWidth() - viewPosition[0] - getResources().getDimensionPixelSize(R.dimen.fab_size_real_margin_horizontal) - buttonDiameter*2;
        } else {
            buttonLeftPosition = location[0] - viewPosition[0] + (isReferenceButton ? getResources().getDimensionPixelSize(R.dimen.fab_size_real_margin_horizontal) : 0);
        }

        int enterButtonTop;
        if (location[1] < 0) {
            View parent = (View) this.getParent();
            enterButtonTop = parent.getHeight() - viewPosition[1] - getResources().getDimensionPixelSize(R.dimen.fab_size_real_margin_horizontal) - buttonDiameter*2;
        } else {
            // Example: with the reference at screen (900, 1500), this view at (0, 200) and both
            // margins at 16, the buttons get left 916 and enter top 1316.
            enterButtonTop = location[1] - viewPosition[1] + (isReferenceButton ? getResources().getDimensionPixelSize(R.dimen.fab_size_real_margin_vertical) : 0);
        }

        // Continuing: a 24-pixel button margin and a 56-pixel diameter put the scan button at 1316
        // − 80 = 1236.
        int scanButtonTop = enterButtonTop - (mMarginButton + buttonDiameter);

        // The labels stay hidden during the slide and appear only when the animator ends.
        mLabelEnterCode.setVisibility(INVISIBLE);
        mLabelScanCode.setVisibility(INVISIBLE);
        positionButtonLine(mLabelEnterCode, mButtonEnterCode, buttonLeftPosition, mButtonEnterCode.getWidth(), enterButtonTop, enterButtonTop);
        // Both buttons start at the enter button's top and centre on its width; only the scan
        // label goes straight to its final height.
        positionButtonLine(mLabelScanCode, mButtonScanCode, buttonLeftPosition, mButtonEnterCode.getWidth(), enterButtonTop, scanButtonTop);

        ValueAnimator moveUpButtonScanCodeAnimator = ValueAnimator.ofFloat(0, 1);
        moveUpButtonScanCodeAnimator.setDuration(150);
        // Moves linearly from the enter top to the scan top in whole pixels: at fraction 0.5 in
        // the example, y = 1276.
        moveUpButtonScanCodeAnimator.addUpdateListener(animation -> mButtonScanCode.setY(enterButtonTop + (int) (animation.getAnimatedFraction() * (scanButtonTop - enterButtonTop))));
        moveUpButtonScanCodeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mLabelEnterCode.setVisibility(VISIBLE);
                mLabelScanCode.setVisibility(VISIBLE);
            }
        });
        moveUpButtonScanCodeAnimator.start();
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        // Only one listener is kept; a new one replaces the old one, and null stops click
        // forwarding.
        mListener = listener;
    }
}
