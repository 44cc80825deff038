// Stand-in for com.google.ar.core.HitResult (ARCore is not served here and needs an AR device). It is a stand-in:
// no AR frame ever yields one.
package com.google.ar.core;

public class HitResult {

    public Anchor createAnchor() {
        return new Anchor();
    }
}
