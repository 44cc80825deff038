// Stand-in for com.google.ar.sceneform.rendering.RenderableInstance (Sceneform is not served here and needs a 3D renderer). It is a stand-in:
// its animation animates nothing.
package com.google.ar.sceneform.rendering;

import android.animation.ObjectAnimator;

public class RenderableInstance {

    private final Renderable renderable;

    public RenderableInstance(Renderable renderable) {
        this.renderable = renderable;
    }

    public ObjectAnimator animate(boolean repeat) {
        return new ObjectAnimator();
    }
}
