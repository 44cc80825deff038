/*
 * A LinearLayout that strokes a rounded outline around its children. A direction attribute can add
 * a triangular pointer, either on the right edge or on the top edge near the right corner. For a
 * pointer, the padding on that side is set to the pointer size so the children stay clear of it,
 * and the outline rectangle is pulled in by the same amount. onSizeChanged rebuilds the rectangle
 * from the real size. onDraw strokes the outline, covers the part of the outline under the
 * pointer's base with a thicker background-coloured line, then draws the pointer's two sides.
 */
package cz.telrivex.postaonline2.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cz.telrivex.postaonline2.R;

public class PointingView extends LinearLayout {

    public static final int DIRECTION_NONE = 0;
    public static final int DIRECTION_TOP = 1;
    public static final int DIRECTION_RIGHT = 2;

    /**
     * Holds one of the DIRECTION constants, read from the styleable attribute and NONE by default.
     */
    private int mDirection;
    /**
     * The outline's inset from the view edges: the stroke width truncated plus one pixel. A stroke
     * is centred on its path, so this inset keeps the whole line inside the view.
     */
    private int mWidthLine;
    private RectF mRectDraw;
    private Paint mPaintLine;
    private Paint mPaintWhite;
    private int mPointerSize;
    private float mCornerRadius;

    public PointingView(Context context) {
        super(context);
        init(null);
    }

    public PointingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PointingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // In the layout editor, or without attributes, the direction stays NONE.
        if (!isInEditMode() && attrs != null) {
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.PointingView,
                    0, 0);

            try {
                mDirection = typedArray.getInteger(0, DIRECTION_NONE);
            } finally {
                typedArray.recycle();
            }
        }
        // ViewGroups skip onDraw by default, and this turns it back on so the outline is drawn.
        setWillNotDraw(false);
        mPaintLine = new Paint();
        mPaintLine.setStyle(Paint.Style.STROKE);
        mPaintLine.setColor(getResources().getColor(R.color.package_list_text_info_color));
        mPaintLine.setAntiAlias(true);
        mPaintLine.setStrokeWidth(getResources().getDimension(R.dimen.package_list_pointer_width));
        mPaintWhite = new Paint();
        mPaintWhite.setStyle(Paint.Style.STROKE);
        mPaintWhite.setColor(getResources().getColor(R.color.package_list_background));
        mPaintWhite.setStrokeWidth(getResources().getDimension(R.dimen.package_list_pointer_width) * 2);
        mWidthLine = ((int)getResources().getDimension(R.dimen.package_list_pointer_width)) + 1;
        mPointerSize = (int)getResources().getDimension(R.dimen.package_list_pointer_size);
        mCornerRadius = getResources().getDimension(R.dimen.package_list_pointer_corner);
        // During construction the size is normally still zero, so this rectangle only holds the
        // place until onSizeChanged sets the real one.
        int width = getWidth();
        int height = getHeight();
        mRectDraw = new RectF(mWidthLine, mWidthLine, width-mWidthLine, height-mWidthLine);
        if (mDirection == DIRECTION_RIGHT) {
            setPadding(getPaddingLeft(), getPaddingTop(), mPointerSize, getPaddingBottom());
            mRectDraw = new RectF(mWidthLine, mWidthLine, width-mPointerSize, height-mWidthLine);
        }
        else if (mDirection == DIRECTION_TOP) {
            setPadding(getPaddingLeft(), mPointerSize, getPaddingRight(), getPaddingBottom());
            mRectDraw = new RectF(mWidthLine, mPointerSize, width-mWidthLine, height-mWidthLine);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRectDraw = new RectF(mWidthLine, mWidthLine, w-mWidthLine, h-mWidthLine);
        if (mDirection == DIRECTION_RIGHT) {
            // This replaces any right padding from XML with the pointer size.
            setPadding(getPaddingLeft(), getPaddingTop(), mPointerSize, getPaddingBottom());
            mRectDraw = new RectF(mWidthLine, mWidthLine, w-mPointerSize, h-mWidthLine);
        }
        else if (mDirection == DIRECTION_TOP) {
            setPadding(getPaddingLeft(), mPointerSize, getPaddingRight(), getPaddingBottom());
            mRectDraw = new RectF(mWidthLine, mPointerSize, w-mWidthLine, h-mWidthLine);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        // The right-side pointer is centred on the view's vertical middle.
        int center = height / 2;
        int halfPointerSize = mPointerSize / 2;

        canvas.drawRoundRect(mRectDraw, mCornerRadius, mCornerRadius, mPaintLine);
        if (mDirection == DIRECTION_RIGHT) {
            // A background-coloured line twice the stroke width erases the outline where the
            // pointer's base sits, so the pointer opens into the box.
            canvas.drawLine(width-mPointerSize, center-halfPointerSize, width-mPointerSize, center+halfPointerSize, mPaintWhite);
            canvas.drawLine(width-mPointerSize, center-halfPointerSize, width, center, mPaintLine);
            canvas.drawLine(width-mPointerSize, center+halfPointerSize, width, center, mPaintLine);
        }
        if (mDirection == DIRECTION_TOP) {
            // The top pointer's base runs from width minus two pointer sizes to width minus one,
            // at y equal to the pointer size, and its apex sits midway at y 0. For example, with a
            // size of 20 and a width of 300, the base spans 260 to 280 and the apex is at 270.
            canvas.drawLine(width-mPointerSize*2, mPointerSize, width-mPointerSize, mPointerSize, mPaintWhite);
            canvas.drawLine(width-mPointerSize*2, mPointerSize, width-mPointerSize - halfPointerSize, 0, mPaintLine);
            canvas.drawLine(width-mPointerSize, mPointerSize, width-mPointerSize - halfPointerSize, 0, mPaintLine);
        }
    }
}
