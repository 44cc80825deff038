/*
 * Draws a horizontal millimetre ruler from 0 to 50 cm at the screen's physical scale. Pixels per
 * millimetre come from the display's vertical DPI. onMeasure sizes the view to 500 millimetres
 * plus a margin on each side, whatever the parent allows. onDraw draws 501 ticks: long every 10,
 * medium every 5 and short otherwise, with each long tick labelled with its centimetre number.
 */
package cz.telrivex.postaonline2.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import cz.telrivex.postaonline2.R;

public class RulerView extends View {

    private float mSingleTic;
    private int mRulerHeight;
    private int mMargin;
    private int mLineHeightSmall;
    private int mLineHeightMiddle;
    private int mLineHeightBig;
    private int mLineWidth;
    private int mTextMargin;
    private Paint mPaintLine;
    private Paint mPaintText;

    public RulerView(Context context) {
        super(context);
        init();
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RulerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // An inch is 25.4 mm, so with a ydpi of 254 each millimetre is 10 pixels.
        mSingleTic = getResources().getDisplayMetrics().ydpi/25.4f;
        mRulerHeight = (int)getResources().getDimension(R.dimen.ruler_height);
        mMargin = (int)getResources().getDimension(R.dimen.ruler_margin);
        mLineHeightSmall = (int)getResources().getDimension(R.dimen.ruler_line_height_small);
        mLineHeightMiddle = (int)getResources().getDimension(R.dimen.ruler_line_height_middle);
        mLineHeightBig = (int)getResources().getDimension(R.dimen.ruler_line_height_big);
        mLineWidth = (int)getResources().getDimension(R.dimen.ruler_line_width);
        mTextMargin = (int)getResources().getDimension(R.dimen.ruler_text_margin);
        mPaintLine = new Paint();
        mPaintLine.setColor(getResources().getColor(R.color.ruler_line));
        mPaintLine.setStrokeWidth(mLineWidth);
        mPaintText = new Paint();
        mPaintText.setColor(getResources().getColor(R.color.ruler_text));
        mPaintText.setTextSize(getResources().getDimension(R.dimen.ruler_text_size));
        mPaintText.setAntiAlias(true);
        mPaintText.setTextAlign(Paint.Align.CENTER);
        Rect rect = new Rect();
        // The height of a two-digit label is added to the text margin so that the label baseline
        // sits that margin plus one text height below the long ticks.
        mPaintText.getTextBounds("50", 0, 2, rect);
        mTextMargin += rect.height();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored. For example, with 10 px per mm and a margin of 16, the
        // width is 5032.
        setMeasuredDimension((int)(mSingleTic *500) + 2*mMargin, mRulerHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i <= 500; i++) {
            // Each position is computed from i and truncated on its own, so rounding error does
            // not build up along the ruler.
            int xStart = mMargin + (int)(mSingleTic * i);
            int yStart = mLineWidth;
            // The long-tick test comes first because every multiple of 10 is also a multiple of 5.
            boolean isBig = (i % 10) == 0;
            boolean isMiddle = (i % 5) == 0;
            int yLength = isBig ? mLineHeightBig : (isMiddle ? mLineHeightMiddle : mLineHeightSmall);
            canvas.drawLine(xStart, yStart, xStart, yLength, mPaintLine);
            // Labels run from 0 to 50, centred under each long tick.
            if(isBig)
                canvas.drawText(String.valueOf(i/10), xStart, mLineHeightBig + mTextMargin, mPaintText);
        }
    }
}
