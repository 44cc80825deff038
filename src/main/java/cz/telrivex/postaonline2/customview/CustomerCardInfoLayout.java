/*
 * Relative layout whose height cap and top margin both follow its width, with ratios chosen by the
 * isPartnerCard attribute. onMeasure caps the height at 0.195 of the width for a partner card or
 * 0.225 otherwise. It then sets the top margin to 0.31 or 0.23 of the width and writes it into its
 * own layout params.
 */
package cz.telrivex.postaonline2.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cz.telrivex.postaonline2.R;

public class CustomerCardInfoLayout extends RelativeLayout {
    public CustomerCardInfoLayout(Context context) {
        super(context);
        init(null);
    }

    public CustomerCardInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomerCardInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private boolean mIsPartnerCard;

    private int marginTop;

    private void init(AttributeSet attrs) {
        // Without attributes, or in the layout editor, the layout is treated as a non-partner
        // card.
        if (isInEditMode() || attrs == null) {
            return;
        }

        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CustomerCardInfoLayout,
                0, 0
        );
        try {
            mIsPartnerCard = a.getBoolean(R.styleable.CustomerCardInfoLayout_isPartnerCard, false);
        } finally {
            a.recycle();
        }
    }

    public void updateLayoutParams() {
        // The parent must supply RelativeLayout params, or the cast fails.
        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        layoutParams.setMargins(0, marginTop, 0, 0);
        this.setLayoutParams(layoutParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width is taken from the spec whatever its mode. Example: a width of 1000 gives at
        // most 225 high and a 230 margin for a normal card, or 195 and 310 for a partner card.
        int height = (int) (width * (mIsPartnerCard ? 0.195 : 0.225));


        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));

        calculateTopMargin(width, height);
        updateLayoutParams();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateLayoutParams();
    }

    public void calculateTopMargin(int width, int height) {
        if (mIsPartnerCard) {
            marginTop = (int) (width * 0.31);
        } else {
            marginTop = (int) (width * 0.23);
        }
    }
}
