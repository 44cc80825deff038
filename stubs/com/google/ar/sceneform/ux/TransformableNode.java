// Stand-in for com.google.ar.sceneform.ux.TransformableNode (Sceneform is not served here and needs a 3D renderer). It is a stand-in:
// selecting it only marks it selected.
package com.google.ar.sceneform.ux;

import com.google.ar.sceneform.Node;

public class TransformableNode extends Node {

    private final TransformationSystem transformationSystem;
    private boolean selected;

    public TransformableNode(TransformationSystem transformationSystem) {
        this.transformationSystem = transformationSystem;
    }

    /**
     * Always true; the library's selection goes through its TransformationSystem.
     */
    public boolean select() {
        selected = true;
        return true;
    }
}
