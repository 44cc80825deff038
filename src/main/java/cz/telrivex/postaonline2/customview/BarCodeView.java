/*
 * Image view that displays a barcode image built by the shared BarCodeGenerator for the text
 * passed to setBarCode. Both setBarCode and onSizeChanged try to generate it, and each attempt is
 * skipped until the text is non-empty and the width is non-zero, so whichever of the two comes
 * last starts it. The generator hands the bitmap back through onBarcodeBitmapGenerated, which
 * shows it and then notifies an optional drawn listener that is held weakly.
 */
package cz.telrivex.postaonline2.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cz.telrivex.postaonline2.infrastructure.BarCodeGenerator;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class BarCodeView extends AppCompatImageView implements BarCodeGenerator.GeneratorListener {

    private static final double WIDTH_TO_HEIGHT_COEFFICIENT = 0.3;
    private static final double WIDTH_COEFFICIENT = 0.8;

    public void setBarCodeDrawnListener(OnBarCodeDrawnListener listener) {
        // Held weakly, so the caller must keep its own reference, or the callback is silently
        // skipped.
        this.mBarCodeDrawnListener = new WeakReference<>(listener);
    }

    private String mBarcode;

    private BarCodeGenerator mGenerator;
    private WeakReference<OnBarCodeDrawnListener> mBarCodeDrawnListener;

    public BarCodeView(Context context) {
        super(context);
        init();
    }

    public BarCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Timber.d("Init");
    }

    private void drawBarcode() {
        if (mGenerator == null) {
            mGenerator = BarCodeGenerator.getInstance();
        }
        if (TextUtils.isEmpty(mBarcode) || getWidth() == 0) {
            return;
        }
        double barcodeWidth = getWidth();
        // The requested bitmap is 80% of the view width wide and 30% of it high: a view 1000
        // pixels wide asks for 800 × 300.
        mGenerator.generateBarCodeImage(this, mBarcode, (int) (barcodeWidth * WIDTH_COEFFICIENT), (int) (barcodeWidth * WIDTH_TO_HEIGHT_COEFFICIENT));
    }

    @Override
    public void onBarcodeBitmapGenerated(@Nullable Bitmap barcodeBitmap) {
        if (barcodeBitmap != null) {
            setImageBitmap(barcodeBitmap);
            requestLayout();
            invalidate();
        }
        // This also fires when the bitmap is null.
        if (mBarCodeDrawnListener != null && mBarCodeDrawnListener.get() != null) {
            mBarCodeDrawnListener.get().onBarCodeDrawn();
        }
    }

    public void setBarCode(String barcode) {
        mBarcode = barcode;
        drawBarcode();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = MeasureSpec.getSize(heightMeasureSpec);
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);

        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);

        // Keeps the 0.3 height-to-width ratio when only one side is exact: an exact height of 90
        // gives a width of 300, and an exact width of 1000 gives a height of 300.
        if (hMode == MeasureSpec.EXACTLY && wMode != MeasureSpec.EXACTLY) {
            setMeasuredDimension((int) (desiredHeight / WIDTH_TO_HEIGHT_COEFFICIENT), desiredHeight);
        } else if (wMode == MeasureSpec.EXACTLY && hMode != MeasureSpec.EXACTLY) {
            setMeasuredDimension(desiredWidth, (int) (desiredWidth * WIDTH_TO_HEIGHT_COEFFICIENT));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        drawBarcode();
    }

    public interface OnBarCodeDrawnListener {
        void onBarCodeDrawn();
    }
}
