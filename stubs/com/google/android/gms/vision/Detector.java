// Stand-in for com.google.android.gms.vision.Detector of play-services-vision (its detectors need
// Google Play services, which Robolectric lacks). It is a stand-in: a frame is a Bitmap, and its
// detections go to the processor set on the detector.
package com.google.android.gms.vision;

import android.graphics.Bitmap;
import android.util.SparseArray;

public abstract class Detector<T> {

    private Processor<T> processor;

    public abstract SparseArray<T> detect(Bitmap frame);

    /** Detects in one frame from the camera and hands what it finds to the processor. */
    public void receiveFrame(Bitmap frame) {
        Processor<T> target = processor;
        if (target != null) {
            target.receiveDetections(new Detections<>(detect(frame)));
        }
    }

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    /** Nothing has to be downloaded first. */
    public boolean isOperational() {
        return true;
    }

    public void release() {
        if (processor != null) {
            processor.release();
            processor = null;
        }
    }

    public interface Processor<T> {
        void release();

        void receiveDetections(Detections<T> detections);
    }

    public static class Detections<T> {

        private final SparseArray<T> items;

        Detections(SparseArray<T> items) {
            this.items = items;
        }

        public SparseArray<T> getDetectedItems() {
            return items;
        }
    }
}
