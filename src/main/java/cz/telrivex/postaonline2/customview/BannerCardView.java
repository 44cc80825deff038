/*
 * Card that shows an image filling its bounds and crops the centre when the aspect ratios differ.
 * With an exact width and a flexible height, it measures its height from the image's aspect ratio.
 * initRect works out the crop for each new drawable and each size change. onDraw then either
 * stretches the whole drawable to the bounds, when the ratios match exactly, or scales the chosen
 * bitmap region into the view.
 */
package cz.telrivex.postaonline2.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

public class BannerCardView extends CardView {
    private Drawable mDrawable;
    private Bitmap mBitmap;
    private boolean mIsIdealRatio;
    private Rect mOriginalRect;
    private Rect mTargetRect;

    public BannerCardView(Context context) {
        super(context);
    }

    public BannerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageDrawable(@Nullable Drawable drawable) {
        this.mDrawable = drawable;
        this.mBitmap = null;
        initRect();
        this.requestLayout();
        this.invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If we don't yet have a drawable we use default measurement
        if (mDrawable == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Calculate dimensions based on aspect ratio.
        int w = mDrawable.getIntrinsicWidth();
        int h = mDrawable.getIntrinsicHeight();
        // Here we just resize based on width
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        if (wMode == MeasureSpec.EXACTLY && hMode != MeasureSpec.EXACTLY) {
            // Integer maths, multiplied before dividing: a width of 1000 and a 600 × 200 image
            // give a height of 333.
            int desiredH = width * h / w;
            setMeasuredDimension(width, desiredH);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void initRect() {
        mIsIdealRatio = false;
        if (mDrawable == null) {
            return;
        }
        // Before the first layout the size is zero, so this ratio is not meaningful; onSizeChanged
        // calls initRect again once the real size is known.
        float viewRatio = (float) this.getWidth() / (float) this.getHeight();
        float imgRatio = (float) mDrawable.getIntrinsicWidth() / (float) mDrawable.getIntrinsicHeight();
        if (viewRatio == imgRatio) {
            mIsIdealRatio = true;
            return;
        }
        // From here on the drawable must be a BitmapDrawable, or the cast fails.
        mBitmap = ((BitmapDrawable) mDrawable).getBitmap();
        int bw = mBitmap.getWidth();
        int bh = mBitmap.getHeight();
        int rw = bw;
        int rh = bh;
        if (viewRatio < imgRatio) {
            rw = (int) (rh * viewRatio);
        } else {
            rh = (int) (rw / viewRatio);
        }
        // Centred crop with the view's ratio. Example: a 600 × 200 bitmap (ratio 3) in a 400 × 200
        // view (ratio 2) keeps the full height and a width of 400, giving (100, 0, 500, 200).
        this.mOriginalRect = new Rect((bw - rw) / 2, (bh - rh) / 2, (bw + rw) / 2, (bh + rh) / 2);
        this.mTargetRect = new Rect(0, 0, this.getWidth(), this.getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initRect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIsIdealRatio) {
            mDrawable.setBounds(0, 0, this.getWidth(), this.getHeight());
            mDrawable.draw(canvas);
        } else if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, mOriginalRect, mTargetRect, null);
        }
    }
}
