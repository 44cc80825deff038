/*
 * Fills the view with the white background colour except for a transparent circle centred in it,
 * so whatever lies behind shows through a round hole. The fill and the hole are drawn into an
 * offscreen bitmap matching the view size, which is rebuilt whenever the size changes. The bitmap
 * is then copied onto the screen canvas.
 */
package cz.telrivex.postaonline2.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import cz.telrivex.postaonline2.R;

public class RoundView extends View {

    private Canvas mRoundCanvas;
    private Bitmap mBitmap;
    private Paint  mPaint;

    public RoundView(Context context) {
        super(context);
        init();
    }

    public RoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mPaint = new Paint();
        // With CLEAR, the pixels under the drawn shape become fully transparent instead of taking
        // a colour.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The bitmap is rebuilt only when the size really changes. onDraw uses it, so onDraw
        // relies on this having run first.
        if (w != oldw || h != oldh) {
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mRoundCanvas = new Canvas(mBitmap);
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The radius is half the shorter side; for example, a 200 by 120 view gives 60.
        int radius = width > height ? height/2 : width/2;
        // Clearing first stops the previous frame from staying in the reused bitmap.
        mBitmap.eraseColor(0x00000000);
        mRoundCanvas.drawColor(getResources().getColor(R.color.white_background));
        mRoundCanvas.drawCircle(width/2, height/2, radius, mPaint);
        canvas.drawBitmap(mBitmap, 0, 0, null);
        super.onDraw(canvas);
    }
}
