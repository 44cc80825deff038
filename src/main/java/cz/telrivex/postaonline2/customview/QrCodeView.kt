/*
 * Image view that asks the shared BarCodeGenerator to render the barcode string and then shows the
 * bitmap it gets back. drawBarcode runs when the string is set and again when the size changes. It
 * needs both a non-empty string and a positive width, so whichever of the two comes last starts
 * generation. The generator calls onBarcodeBitmapGenerated, which shows the bitmap, asks for a new
 * layout and pass of drawing, and tells the weakly held listener. onMeasure keeps the height at
 * 0.3 of the width.
 */
package cz.telrivex.postaonline2.customview

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import cz.telrivex.postaonline2.infrastructure.BarCodeGenerator
import java.lang.ref.WeakReference
import timber.log.Timber

class QrCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatImageView(context, attrs, defStyle), BarCodeGenerator.GeneratorListener {

    interface OnBarCodeDrawnListener {
        fun onBarCodeDrawn()
    }

    companion object {
        private const val WIDTH_COEFFICIENT = 0.8
        private const val WIDTH_TO_HEIGHT_COEFFICIENT = 0.3
    }

    init {
        init()
    }


    /**
     * Held weakly, so the view does not keep the listener alive; if it has been collected, the
     * notice is skipped.
     */
    private var mBarCodeDrawnListener: WeakReference<OnBarCodeDrawnListener>? = null

    private var mBarcode: String? = null
    private var mGenerator: BarCodeGenerator? = null

    fun setBarCodeDrawnListener(listener: OnBarCodeDrawnListener?) {
        // A null listener is still wrapped, and get() then returns null, so no notice is sent.
        mBarCodeDrawnListener = WeakReference<OnBarCodeDrawnListener>(listener)
    }

    private fun init() {
        Timber.d("Init")
    }

    private fun drawBarcode() {
        // Fetched lazily on the first draw attempt and reused after that.
        if (mGenerator == null) {
            mGenerator = BarCodeGenerator.getInstance()
        }

        val barcode = mBarcode
        // Before layout the width is 0, so nothing is generated yet. For example, a width of 500
        // asks for a 400 x 150 bitmap.
        if (!barcode.isNullOrEmpty() && width > 0) {
            mGenerator!!.generateBarCodeImage(
                this,
                barcode,
                (width * WIDTH_COEFFICIENT).toInt(),
                (width * WIDTH_TO_HEIGHT_COEFFICIENT).toInt()
            )
        }
    }

    override fun onBarcodeBitmapGenerated(bitmap: Bitmap) {
        setImageBitmap(bitmap)
        requestLayout()
        invalidate()
        mBarCodeDrawnListener?.get()?.onBarCodeDrawn()
    }

    fun setBarCode(barCode: String?) {
        mBarcode = barCode

        drawBarcode()
    }

    // When only one dimension is exact, derive the other from the barcode aspect ratio
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        if (heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY) {
            // For example, an exact height of 90 gives a measured width of 300.
            this.setMeasuredDimension((height / WIDTH_TO_HEIGHT_COEFFICIENT).toInt(), height)
            return
        } else if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
            // For example, an exact width of 1000 gives a measured height of 300.
            this.setMeasuredDimension(width, (width * WIDTH_TO_HEIGHT_COEFFICIENT).toInt())
            return
        }
        // When both sides are exact, or neither is, the normal ImageView measuring applies.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }



    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The first positive width lets a barcode set earlier be drawn, and any later resize
        // renders it again at the new size.
        drawBarcode()
    }
}
