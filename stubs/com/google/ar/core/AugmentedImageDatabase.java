// Stand-in for com.google.ar.core.AugmentedImageDatabase (ARCore is not served here and needs an AR device). It is a stand-in:
// it only counts the images added.
package com.google.ar.core;

import android.graphics.Bitmap;

public class AugmentedImageDatabase {

    private int imageCount;

    public AugmentedImageDatabase(Session session) {
    }

    /** Returns the index of the added image. */
    public int addImage(String name, Bitmap bitmap) {
        // Ignores the bitmap; the library checks its quality and can throw.
        return imageCount++;
    }

    /** Returns the index of the added image. */
    public int addImage(String name, Bitmap bitmap, float widthInMeters) {
        return imageCount++;
    }
}
