/*
 * Fills an antialiased circle in the active header highlight colour whose arc runs through both
 * bottom corners of the view. Centre and radius are computed lazily in onDraw and cached;
 * onSizeChanged clears calculationFlag so the next draw recomputes them.
 */
package cz.telrivex.postaonline2.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cz.telrivex.postaonline2.R;

public class ActiveHeaderBackgroundView extends View {
    private Paint mPaint;

    public ActiveHeaderBackgroundView(Context context) {
        super(context);
        init();
    }

    public ActiveHeaderBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ActiveHeaderBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private Paint preparePaint(int color) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setAntiAlias(true);
        return paint;
    }

    private void init() {
        mPaint = preparePaint(getResources().getColor(R.color.active_header_highlight));
    }

    /**
     * True while the cached centre and radius match the current size.
     */
    private boolean calculationFlag = false;

    private float centerX;
    private float centerY;
    private float radius;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculationFlag = false; // recalculate lazily on draw when size is different
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!calculationFlag) { // only recalculate if the dimensions changed
            // Circle below the view whose visible arc spans the full width
            float w = this.getWidth();
            float h = this.getHeight();

            float cx = this.getWidth() / 2.0f;
            float rx = 0.25f * w*w;
            float ry = 0.36f * h*h;
            // b is chosen so that the radius, sqrt(b² + (w/2)²), equals b + 0.6h, which puts the
            // top of the circle at 0.4h. Example: w = 100, h = 50 gives b ≈ 26.67, r ≈ 56.67, cy ≈
            // 76.67 and a top at 20. A negative b, as in a tall view, moves the centre inside the
            // view.
            float b = rx - ry;
            b /= 1.2f * h;
            float r = (float) Math.sqrt(b*b + (0.5*w)*(0.5*w));
            float cy = h + b;

            centerX = cx;
            centerY = cy;
            radius = r;
            calculationFlag = true;
        }

        canvas.drawCircle(centerX, centerY, radius, mPaint);
    }
}
