/*
 * onCreate sets up three cooperating pieces: a barcode detector whose processor filters codes
 * through an ICodeDetector, a camera source that feeds that detector, and a surface callback that
 * tracks whether the preview can be drawn on. The camera needs both the surface and the camera
 * permission, so startCameraSource is tried on surface creation, on resume and on permission
 * grant, and it returns early until both are present. Detections run off the main thread and reach
 * the main thread through mLastBarcode or runOnUiThread, and returnBarcode then finishes the
 * activity.
 */
package cz.telrivex.postaonline2.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseActivity;
import cz.telrivex.postaonline2.infrastructure.Constants;
import cz.telrivex.postaonline2.infrastructure.CustomerCardCodeDetector;
import cz.telrivex.postaonline2.infrastructure.PackageBarCodeDetector;
import cz.telrivex.postaonline2.interfaces.ICodeDetector;

import java.io.IOException;

import timber.log.Timber;

/**
 * Camera screen that reads barcodes with the Play services barcode detector. Only codes of the
 * kind given in EXTRA_CODE_TYPE are taken (package codes or customer card numbers). With
 * EXTRA_AUTO_CAPTURE the first such code is returned at once; otherwise a tap on the preview
 * returns the last one seen. The code comes back as a vision Barcode in EXTRA_BARCODE with
 * RESULT_OK.
 */
public class BarcodeCaptureActivity extends BaseActivity {

    /**
     * Request extras. When they are missing, the screen uses the package detector, no auto capture
     * and no autofocus.
     */
    public static final String EXTRA_CODE_TYPE = "CodeType";
    public static final String EXTRA_AUTO_CAPTURE = "AutoCapture";
    public static final String EXTRA_AUTO_FOCUS = "AutoFocus";
    public static final String EXTRA_BARCODE = "Barcode";

    /**
     * Any value other than CODE_TYPE_CUSTOMER_CARD, including a missing extra, selects the package
     * detector.
     */
    public static final int CODE_TYPE_PACKAGE = 0;
    public static final int CODE_TYPE_CUSTOMER_CARD = 1;

    private SurfaceView mPreview;
    private BarcodeDetector mBarcodeDetector;
    private CameraSource mCameraSource;
    private ICodeDetector mCodeDetector;
    private boolean mAutoCapture;
    /**
     * The surface callbacks set and clear this flag, and the camera is started only while it is
     * true.
     */
    private boolean mSurfaceAvailable;
    /**
     * Last accepted code; written on the detector thread, read on the main thread.
     */
    private volatile Barcode mLastBarcode;
    /**
     * Read and written only on the main thread, from the tap listener and from runOnUiThread, so
     * it is not volatile.
     */
    private boolean mIsReturned;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_capture);

        Intent intent = getIntent();
        mAutoCapture = intent.getBooleanExtra(EXTRA_AUTO_CAPTURE, false);
        boolean autoFocus = intent.getBooleanExtra(EXTRA_AUTO_FOCUS, false);
        mCodeDetector = intent.getIntExtra(EXTRA_CODE_TYPE, CODE_TYPE_PACKAGE) == CODE_TYPE_CUSTOMER_CARD
                ? new CustomerCardCodeDetector() : new PackageBarCodeDetector();

        mPreview = findViewById(R.id.preview);
        // Creating the surface is one of the events that can start the camera. Destroying it stops
        // the camera, because the preview target is gone.
        mPreview.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                mSurfaceAvailable = true;
                startCameraSource();
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                mSurfaceAvailable = false;
                if (mCameraSource != null) {
                    mCameraSource.stop();
                }
            }
        });
        // A tap returns the last accepted code; before any code has been seen, a tap does nothing.
        mPreview.setOnClickListener(view -> {
            // Read once into a local variable so that a detection landing in between cannot change
            // the value between the null check and its use.
            Barcode barcode = mLastBarcode;
            if (barcode != null) {
                returnBarcode(barcode);
            }
        });

        mBarcodeDetector = new BarcodeDetector.Builder(this).build();
        mBarcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Only the first valid code in a frame counts, because the return skips the
                // remaining items.
                SparseArray<Barcode> items = detections.getDetectedItems();
                for (int i = 0; i < items.size(); i++) {
                    Barcode barcode = items.valueAt(i);
                    // displayValue can be null, so it is checked before it is handed to the
                    // validator.
                    if (barcode.displayValue != null && mCodeDetector.isValid(barcode.displayValue)) {
                        mLastBarcode = barcode;
                        if (mAutoCapture) {
                            // This runs on the detector thread, so the result is posted to the
                            // main thread. Several frames may post before finish takes effect, and
                            // returnBarcode's flag makes the extra calls do nothing.
                            runOnUiThread(() -> returnBarcode(barcode));
                        }
                        return;
                    }
                }
            }
        });
        // The detector library may still be downloading on first use; the preview then shows but
        // nothing is read until it is ready.
        if (!mBarcodeDetector.isOperational()) {
            Timber.w("Barcode detector dependencies are not yet available");
        }

        // Built before the permission check, so the source already exists when any start event
        // fires. Autofocus follows EXTRA_AUTO_FOCUS.
        mCameraSource = new CameraSource.Builder(this, mBarcodeDetector)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedPreviewSize(1600, 1024)
                .setRequestedFps(15.0f)
                .setAutoFocusEnabled(autoFocus)
                .build();

        // Without the permission, this only sends the request; once it is granted, the camera
        // starts from onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, Constants.PERMISSIONS_REQUEST_CAMERA);
        }
    }

    private void startCameraSource() {
        // Returns early when the source is null (after a failed start or onDestroy), before the
        // surface exists, or without the permission.
        if (mCameraSource == null || !mSurfaceAvailable
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            mCameraSource.start(mPreview.getHolder());
        } catch (IOException e) {
            Timber.e(e, "Unable to start camera source");
            // A failed start releases the source for good. With the field null, no later event
            // retries the start in this activity instance.
            mCameraSource.release();
            mCameraSource = null;
        }
    }

    /**
     * Runs once; detections arriving while the activity closes are ignored.
     */
    private void returnBarcode(Barcode barcode) {
        if (mIsReturned) {
            return;
        }
        mIsReturned = true;
        Intent data = new Intent();
        data.putExtra(EXTRA_BARCODE, barcode);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == Constants.PERMISSIONS_REQUEST_CAMERA) {
            // An empty grantResults, as when the request is interrupted, counts as a denial and
            // closes the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCameraSource();
            } else {
                Toast.makeText(this, R.string.permission_failed_camera, Toast.LENGTH_LONG).show();
                finish();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the camera again after onPause stopped it, provided the surface is still there.
        startCameraSource();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopped rather than released, so onResume can start the same source again.
        if (mCameraSource != null) {
            mCameraSource.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the camera source also releases its detector.
        if (mCameraSource != null) {
            mCameraSource.release();
            mCameraSource = null;
        }
    }
}
