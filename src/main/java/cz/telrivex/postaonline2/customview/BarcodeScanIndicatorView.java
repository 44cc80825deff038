/*
 * Dims the whole view in grey except for a full-width transparent band centred vertically, whose
 * height comes from a dimension, and draws a red line across the middle of that band. The band
 * edges are computed in onSizeChanged. onDraw must paint the grey first, then clear the band, then
 * draw the line, since each step paints over the one before.
 */
package cz.telrivex.postaonline2.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import cz.telrivex.postaonline2.R;

public class BarcodeScanIndicatorView extends View {
    private Paint mPaint;
    private Paint mClearPaint;
    private Paint mLinePaint;
    private int mTopLeftX;
    private int mTopLeftY;
    private int mBottomRightX;
    private int mBottomRightY;
    private int mLineY;

    public BarcodeScanIndicatorView(Context context) {
        super(context);
        init();
    }

    public BarcodeScanIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarcodeScanIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        mPaint = preparePaint(getResources().getColor(R.color.barcode_capture_gray));
        mClearPaint = new Paint();
        // CLEAR punches transparent pixels through the grey already drawn. This only reveals what
        // lies behind because the view is drawn on its own layer; otherwise it can show as black.
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setLayerType(LAYER_TYPE_HARDWARE, null);
        mLinePaint = preparePaint(getResources().getColor(R.color.barcode_capture_red));
        // The line is 3 raw pixels thick; drawLine uses the stroke width even though the style is
        // FILL.
        mLinePaint.setStrokeWidth(3);
    }

    private Paint preparePaint(int color) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setAntiAlias(true);
        return paint;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int scanHeight = (int) getContext().getResources().getDimension(R.dimen.barcode_scanner_area_height);

        mTopLeftX = 0;
        // Example: h = 1000 and a 300-pixel band give a top of 350, a bottom of 650 and the line
        // at 500. Integer halving trims odd sizes, so a 301-pixel band becomes 300.
        mTopLeftY = h / 2 - scanHeight / 2;
        mBottomRightX = w;
        mBottomRightY = h / 2 + scanHeight / 2;
        mLineY = h / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, this.getWidth(), this.getHeight(), mPaint);
        canvas.drawRect(mTopLeftX, mTopLeftY, mBottomRightX, mBottomRightY, mClearPaint);
        canvas.drawLine(mTopLeftX, mLineY, mBottomRightX, mLineY, mLinePaint);
    }
}
