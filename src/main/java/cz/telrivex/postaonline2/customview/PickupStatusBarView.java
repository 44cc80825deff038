/*
 * Draws one filled circle whose colour stands for a pickup state: green for success, orange for
 * intermediate, red for fail, and nothing for any other value. setPickupState stores the state,
 * rebuilds the paint and invalidates the view. onDraw only draws while a paint exists, so nothing
 * appears until setPickupState has been called with one of those three states.
 */
package cz.telrivex.postaonline2.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.infrastructure.PickupStateHelper;

public class PickupStatusBarView extends View {

    /**
     * A null value means onDraw draws nothing.
     */
    private Paint        mCirclePaint;
    /**
     * The circle radius in pixels, which is also its centre's distance from the right edge.
     */
    private int          mCircleSize;
    private int          mPickupState;

    public PickupStatusBarView(Context context) {
        super(context);
        init();
    }

    public PickupStatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PickupStatusBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setPickupState(int state) {
        mPickupState = state;
        prepareCircleArray();
        invalidate();
    }

    private void init() {

    }

    private Paint preparePaint(int color, boolean fill) {
        Paint paint = new Paint();
        paint.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setColor(color);
        paint.setAntiAlias(true);
        return paint;
    }

    /**
     * Runs on every state change and reloads the size from resources each time.
     */
    private void prepareCircleArray() {
        mCircleSize = getResources().getDimensionPixelSize(R.dimen.pickup_state_bar_circle_size);
        // States without a case below draw no circle.
        switch (mPickupState) {
            case PickupStateHelper.PICKUP_STATE_SUCCESS:
                mCirclePaint = preparePaint(getResources().getColor(R.color.package_state_bar_green), true);
                break;
            case PickupStateHelper.PICKUP_STATE_INTERMEDIATE:
                mCirclePaint = preparePaint(getResources().getColor(R.color.package_state_bar_orange), true);
                break;
            case PickupStateHelper.PICKUP_STATE_FAIL:
                mCirclePaint = preparePaint(getResources().getColor(R.color.package_state_bar_red), true);
                break;
            default:
                mCirclePaint = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCirclePaint != null) {
            // Placing the centre one radius in from the right edge makes the circle touch that
            // edge. For example, with a width of 200 and a size of 10, the centre is at 190 and
            // the circle spans 180 to 200, vertically centred.
            int centerX = getWidth() - mCircleSize;
            int centerY = getHeight() / 2;
            canvas.drawCircle(centerX, centerY, mCircleSize, mCirclePaint);
        }
    }
}
