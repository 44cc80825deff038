/*
 * Turns a string into a QR bitmap sized to an ImageView and shows it through Glide, plus
 * dp-to-pixel and wait-for-measure helpers. renderQrCode encodes the text, builds a bitmap and
 * passes it to glideForBarcode, which loads it into the view. On an encoding failure it shows a
 * fallback icon and returns null instead.
 */
@file:JvmName("PackageQrCodeFragmentKt")

package cz.telrivex.postaonline2.fragment.packages

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.RequestManager
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.journeyapps.barcodescanner.BarcodeEncoder

import cz.telrivex.postaonline2.R

/**
 * The result is truncated: 100 dp at density 2.625 gives 262 px.
 */
fun Int.dpToPx(context: Context): Int = (this * context.resources.displayMetrics.density).toInt()

/**
 * Runs f at once when both sizes are positive; otherwise it waits for the first layout change with
 * both sizes positive, then detaches so f runs only once.
 */
fun <T : View> T.afterMeasured(f: T.() -> Unit) {
    if (measuredWidth > 0 && measuredHeight > 0) {
        f()
    } else {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int,
                                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                if (measuredWidth > 0 && measuredHeight > 0) {
                    removeOnLayoutChangeListener(this)
                    f()
                }
            }
        })
    }
}

fun RequestManager.renderQrCode(imageView: ImageView, id: String): Bitmap? {
    val multiFormatWriter = MultiFormatWriter()

    var bitmap: Bitmap? = null

    try {
        // The matrix is square, with the view width used for both sides, a one-module margin and
        // the highest error-correction level.
        val bitMatrix = multiFormatWriter.encode(id, BarcodeFormat.QR_CODE, imageView.width, imageView.width,
                mapOf(EncodeHintType.MARGIN to 1, EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H))

        val barcodeEncoder = BarcodeEncoder()
        bitmap = barcodeEncoder.createBitmap(bitMatrix)

        // The placeholder drawable shows until Glide delivers the bitmap.
        glideForBarcode(R.drawable.fake_shadow, bitmap, imageView)
    } catch (e: WriterException) {
        // Only encoding errors are caught; the bitmap stays null, so the caller cannot share.
        imageView.setImageResource(R.drawable.ic_no_qr_code)
    }

    return bitmap
}

fun RequestManager.glideForBarcode(placeholderRes: Int, bitmap: Bitmap, imageView: ImageView) {
    // Displays the bitmap without an animation, with the placeholder shown until it loads.
    this.asDrawable()
            .placeholder(placeholderRes)
            .load(bitmap)
            .centerCrop()
            .dontAnimate()
            .dontTransform()
            .into(imageView)
}
