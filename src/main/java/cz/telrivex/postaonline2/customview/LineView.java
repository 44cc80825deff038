/*
 * Draws one vertical line down the horizontal centre of the view, from the top edge to the bottom
 * edge. init builds two Paints from colour and dimension resources. onSizeChanged caches the
 * centre x. onDraw picks one of the two Paints according to the completion flag, and setComplete
 * changes that flag and then schedules a redraw.
 */
package cz.telrivex.postaonline2.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cz.telrivex.postaonline2.R;

public class LineView extends View {
	
	private Paint mPaintComplete;
	private Paint mPaintFuture;
	
	private int mCenterX;
	
	private boolean mIsComplete;

	public LineView(Context context) {
		super(context);

		init();
	}

	public LineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init();
	}

	public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		init();
	}

	/**
	 * Both paints are built once here, so a later change to the resources only takes effect in a
	 * newly created view.
	 */
	private void init() {
		mPaintComplete = preparePaint(getResources().getColor(R.color.colorAccent),
				getResources().getDimension(R.dimen.package_detail_line_width_complete));
		mPaintFuture = preparePaint(getResources().getColor(R.color.package_state_bar_grey),
				getResources().getDimension(R.dimen.package_detail_line_width_future));
	}
	
	/**
	 * Returns an anti-aliased stroke Paint with the given colour and stroke width in pixels, so
	 * drawLine uses that width.
	 */
	private Paint preparePaint(int colour, float width) {
		Paint p = new Paint();
		p.setStyle(Paint.Style.STROKE);
		p.setColor(colour);
		p.setStrokeWidth(width);
		p.setAntiAlias(true);
		return p;
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		// The centre is cached on each resize so that onDraw does no arithmetic. Until the first
		// layout it stays 0. For example, a width of 25 gives 12, because of integer division.
		mCenterX = w / 2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// The paint is chosen on every draw, so a flag change shows on the next redraw, which
		// setComplete requests.
		canvas.drawLine(mCenterX, 0, mCenterX, getHeight(), mIsComplete ? mPaintComplete : mPaintFuture);
	}

	public boolean isComplete() {
		return mIsComplete;
	}

	public void setComplete(boolean complete) {
		mIsComplete = complete;

		invalidate();	// Request redraw
	}
}
