// Stand-in for com.google.ar.core.Frame (ARCore is not served here and needs an AR device). It is a stand-in:
// a frame without a camera image, in which nothing is tracked.
package com.google.ar.core;

import java.nio.FloatBuffer;
import java.util.Collection;
import java.util.Collections;

public class Frame {

    public <T> Collection<T> getUpdatedTrackables(Class<T> filterType) {
        return Collections.emptyList();
    }

    public boolean hasDisplayGeometryChanged() {
        return false;
    }

    /**
     * Leaves the output buffer untouched, whereas the library writes the converted coordinates
     * into it.
     */
    public void transformCoordinates2d(Coordinates2d inputCoordinates, FloatBuffer inputVertices2d,
                                       Coordinates2d outputCoordinates, FloatBuffer outputVertices2d) {
    }

    /** 0: no camera image has arrived. */
    public long getTimestamp() {
        return 0;
    }
}
