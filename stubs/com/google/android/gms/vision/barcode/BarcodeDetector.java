// Stand-in for com.google.android.gms.vision.barcode.BarcodeDetector of play-services-vision
// (Google Play services' barcode detector, which Robolectric lacks). It is a stand-in: each frame
// is decoded with the zxing core library, every code it holds becoming one Barcode.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

public class BarcodeDetector extends Detector<Barcode> {

    private BarcodeDetector() {
    }

    @Override
    public SparseArray<Barcode> detect(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        SparseArray<Barcode> found = new SparseArray<>();
        try {
            Result[] results = new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(image);
            for (int i = 0; i < results.length; i++) {
                String text = results[i].getText();
                // Both values are the decoded text here, whereas the library's displayValue can be
                // a friendlier form of the raw value.
                found.put(i, new Barcode(text, text, results[i].getBarcodeFormat().name()));
            }
        } catch (NotFoundException e) {
            // no code in this frame
        }
        return found;
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
