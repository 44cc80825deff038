/*
 * Renders a package number as a CODE_128 barcode bitmap on a pool thread and delivers it to a
 * listener on the main thread. getInstance returns one shared generator. Each generateBarCodeImage
 * call cancels the task that came before it, so normally only the newest request delivers a
 * bitmap, and a cancelled task reports null through onCancelled. The listener is held weakly, so
 * it gets no callback once nothing else references it.
 */
package cz.telrivex.postaonline2.infrastructure;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import cz.telrivex.postaonline2.utils.TimeUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

import timber.log.Timber;

/**
 * Helper class for generating barcodes. All of the operations are performed on another thread.
 */
public class BarCodeGenerator {
    private static BarCodeGenerator mInstance = null;
    private GeneratorAsyncTask mAsyncTask;

    private BarCodeGenerator() {
    }

    public static BarCodeGenerator getInstance() {
        if (mInstance == null) {
            mInstance = new BarCodeGenerator();
        }
        return mInstance;
    }

    public void generateBarCodeImage(@NonNull final GeneratorListener listener, @NonNull final String packageNumber, final int width, final int height) {
        // The cancelled task's listener receives null instead of a bitmap, and its background loop
        // does not check for cancellation, so it still runs to the end.
        if (mAsyncTask != null) {
            mAsyncTask.cancel(true);
        }
        mAsyncTask = new GeneratorAsyncTask(listener, packageNumber, width, height);
        mAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private static class GeneratorAsyncTask extends AsyncTask<Void, Void, Bitmap> {
        /**
         * Held weakly so that a pending task does not keep the listener reachable.
         */
        private final WeakReference<GeneratorListener> mListener;
        private final String mBarcode;
        private final int mWidth;
        private final int mHeight;
        private final int mTextColor = Color.BLACK;
        private final int mBackgroundColor = Color.WHITE;
        private final BarcodeFormat mUsedFormat = BarcodeFormat.CODE_128;

        GeneratorAsyncTask(@NonNull final GeneratorListener listener, @NonNull final String barcode, final int width, final int height) {
            mListener = new WeakReference<>(listener);
            mBarcode = barcode;
            mWidth = width;
            mHeight = height;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            final long startTime = System.nanoTime();

            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

            BitMatrix bitMatrix = null;
            // The barcode shows the Uri.encode output, so an alphanumeric number such as
            // AB123456789CZ is unchanged, while any character it escapes appears as a percent
            // sequence.
            final String encoded = Uri.encode(mBarcode, "utf-8");
            try {
                bitMatrix = multiFormatWriter.encode(encoded, mUsedFormat, mWidth, mHeight);
            } catch (WriterException e) {
                // On failure bitMatrix stays null, and a bitmap of the requested size with no
                // pixels set is still returned.
                Timber.e("Error during barcode generation");
            }

            final Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
            if (bitMatrix != null) {
                // Sets each pixel one at a time over the requested size, so 300 by 100 means
                // 30,000 setPixel calls.
                for (int i = 0; i < mWidth; i++) {
                    for (int j = 0; j < mHeight; j++) {
                        bitmap.setPixel(i, j, bitMatrix.get(i, j) ? mTextColor : mBackgroundColor);
                    }
                }
            }

            final long nanoTime = System.nanoTime() - startTime;
            Timber.d(String.format(Locale.getDefault(), "Generated in [%d] ms", TimeUtils.getNanoToMilli(nanoTime)));

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (mListener.get() != null) {
                // Runs on the main thread, and only for a task that finished without being
                // cancelled.
                mListener.get().onBarcodeBitmapGenerated(bitmap);
            }
        }

        @Override
        protected void onCancelled() {
            if (mListener.get() != null) {
                mListener.get().onBarcodeBitmapGenerated(null);
            }
        }
    }

    public interface GeneratorListener {
        void onBarcodeBitmapGenerated(Bitmap bitmap);
    }
}
