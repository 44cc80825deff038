/*
 * Draws a vertical stroke down the horizontal centre of the view, ending in a small arrowhead at
 * the bottom edge, in the accent colour at a width taken from a dimension. Changing the colour
 * rebuilds the paint but keeps the stroke width.
 */
package cz.telrivex.postaonline2.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import cz.telrivex.postaonline2.R;

public class ArrowView extends View {
    private Paint mPaint;
    private int mCenterX;
    private float mWidth;
    private int mColor;

    public ArrowView(Context context) {
        super(context);
        init();
    }

    public ArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = preparePaint(getResources().getColor(R.color.colorAccent), getResources().getDimension(R.dimen.package_detail_line_width_future));
    }

    /**
     * Besides building the paint, this records the width and colour in fields, and setColorRes
     * relies on that to keep the original width.
     */
    private Paint preparePaint(int color, float width) {
        Paint paint = new Paint();
        mWidth = width;
        mColor = color;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        paint.setAntiAlias(true);
        return paint;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer halving: a view 9 pixels wide draws at x = 4.
        mCenterX = w/2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(mCenterX, 0, mCenterX, this.getHeight(), mPaint);
        // Each arrowhead stroke runs up and out 4 raw pixels from the bottom centre.
        canvas.drawLine(mCenterX, this.getHeight(), mCenterX - 4, this.getHeight() - 4, mPaint);
        canvas.drawLine(mCenterX, this.getHeight(), mCenterX + 4, this.getHeight() - 4, mPaint);
    }

    /**
     * Returns the resolved colour value saved by preparePaint, not the resource id given to
     * setColorRes.
     */
    public int getColorRes() {
        return mColor;
    }

    public void setColorRes(int colorRes) {
        this.mPaint = preparePaint(ContextCompat.getColor(this.getContext(), colorRes), mWidth);
        this.invalidate();
    }
}
