// Stand-in for com.google.ar.sceneform.AnchorNode (Sceneform is not served here and needs a 3D renderer). It is a stand-in:
// a node holding its ARCore anchor.
package com.google.ar.sceneform;

import com.google.ar.core.Anchor;

public class AnchorNode extends Node {

    private final Anchor anchor;

    public AnchorNode(Anchor anchor) {
        this.anchor = anchor;
    }
}
