// Stand-in for com.google.ar.core.TrackingState (ARCore is not served here and needs an AR device). It is a stand-in:
// the tracking states of a trackable.
package com.google.ar.core;

public enum TrackingState {
    TRACKING,
    PAUSED,
    STOPPED
}
