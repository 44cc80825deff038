// Stand-in for com.google.ar.core.AugmentedImage (ARCore is not served here and needs an AR device). It is a stand-in:
// no AR frame ever yields one.
package com.google.ar.core;

public class AugmentedImage {

    private String name;
    private TrackingState trackingState = TrackingState.STOPPED;

    public String getName() {
        return name;
    }

    public TrackingState getTrackingState() {
        return trackingState;
    }
}
