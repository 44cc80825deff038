// Stand-in for com.google.android.gms.vision.CameraSource of play-services-vision (a device camera,
// which Robolectric lacks). It is a stand-in: while started it hands the picture in front of the
// camera (picture, set by a test; nothing by default) to its detector as a frame, at the requested
// frame rate, on a thread of its own.
package com.google.android.gms.vision;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraSource {

    public static final int CAMERA_FACING_BACK = 0;

    /** What is in front of the camera; null is nothing. */
    public static volatile Bitmap picture;

    private final Detector<?> detector;
    private final float fps;
    private Thread frames;

    private CameraSource(Detector<?> detector, float fps) {
        this.detector = detector;
        this.fps = fps;
    }

    /** The stand-in camera always opens; the preview surface shows nothing. */
    public synchronized void start(SurfaceHolder holder) throws IOException {
        if (frames != null) {
            return;
        }
        frames = new Thread(() -> {
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    Bitmap frame = picture;
                    if (frame != null) {
                        detector.receiveFrame(frame);
                    }
                    Thread.sleep((long) (1000 / fps));
                }
            } catch (InterruptedException e) {
                // stopped
            }
        }, "CameraSource frames");
        frames.setDaemon(true);
        frames.start();
    }

    public synchronized void stop() {
        if (frames == null) {
            return;
        }
        frames.interrupt();
        try {
            frames.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        frames = null;
    }

    /** Stops the camera and releases its detector. */
    public void release() {
        stop();
        detector.release();
    }

    public static class Builder {

        private final Detector<?> detector;
        private float fps = 30.0f;

        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        /**
         * Ignored in this stub, as are the preview size and autofocus; the library's builder
         * applies them to the camera it opens.
         */
        public Builder setFacing(int facing) {
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            return this;
        }

        public Builder setRequestedFps(float fps) {
            this.fps = fps;
            return this;
        }

        public Builder setAutoFocusEnabled(boolean autoFocusEnabled) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource(detector, fps);
        }
    }
}
