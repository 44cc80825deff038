/*
 * Draws one circle centred in the view, either filled or as a 5-pixel outline. Its radius comes
 * from the small or normal size dimension, and its colour is given as a colour resource id. The
 * fill and outline paints are rebuilt together whenever the colour changes, so switching between
 * filled and outlined needs no new paint.
 */
package cz.telrivex.postaonline2.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cz.telrivex.postaonline2.R;

public class CircleView extends View {
    private Paint mPaintFill;
    private Paint mPaintEmpty;
    private int mCenterX;
    private int mCenterY;

    private int mCircleSizeSmall;
    private int mCircleSizeNormal;
    /**
     * Colour resource id, not a resolved colour; it defaults to the blue state bar colour.
     */
    private int mColorRes;

    private boolean mIsFilled;
    private boolean mIsSmall;

    public CircleView(Context context) {
        super(context);
        init();
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void preparePaint() {
        mPaintFill = preparePaint(getResources().getColor(mColorRes), true);
        mPaintEmpty = preparePaint(getResources().getColor(mColorRes), false);
    }

    private void init() {
        mCircleSizeSmall = getResources().getDimensionPixelSize(R.dimen.package_state_bar_circle_size_small);
        mCircleSizeNormal = getResources().getDimensionPixelSize(R.dimen.package_state_bar_circle_size_normal);
        mColorRes = R.color.package_state_bar_blue;
        preparePaint();
    }

    private Paint preparePaint(int color, boolean isFilled) {
        Paint paint = new Paint();
        paint.setStyle(isFilled ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setColor(color);
        if (!isFilled) {
            // The stroke is centred on the circle, so the outline reaches about 2.5 pixels past
            // the radius.
            paint.setStrokeWidth(5);
        }
        paint.setAntiAlias(true);
        return paint;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCenterX = w/2;
        mCenterY = h/2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The size dimensions are used as the radius, not the diameter.
        canvas.drawCircle(mCenterX, mCenterY, mIsSmall ? mCircleSizeSmall : mCircleSizeNormal, mIsFilled ? mPaintFill : mPaintEmpty);
    }

    public boolean isFilled() {
        return mIsFilled;
    }

    public void setFilled(boolean filled) {
        this.mIsFilled = filled;
        this.invalidate();
    }

    public boolean isSmall() {
        return mIsSmall;
    }

    public void setSmall(boolean small) {
        // Unlike the other setters, this does not invalidate, so the new size shows on the next
        // redraw triggered elsewhere.
        this.mIsSmall = small;
    }

    public int getColorRes() {
        return mColorRes;
    }

    public void setColorRes(int colorRes) {
        this.mColorRes = colorRes;
        preparePaint();
        this.invalidate();
    }
}
