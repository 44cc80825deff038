// Stand-in for com.google.ar.core.Coordinates2d (ARCore is not served here and needs an AR device). It is a stand-in:
// the coordinate systems the app converts between.
package com.google.ar.core;

public enum Coordinates2d {
    OPENGL_NORMALIZED_DEVICE_COORDINATES,
    TEXTURE_NORMALIZED
}
