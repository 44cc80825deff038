// Stand-in for com.google.ar.sceneform.Node (Sceneform is not served here and needs a 3D renderer). It is a stand-in:
// it keeps its parent and renderable; nothing is drawn.
package com.google.ar.sceneform;

import com.google.ar.sceneform.rendering.Renderable;
import com.google.ar.sceneform.rendering.RenderableInstance;

public class Node extends NodeParent {

    private NodeParent parent;
    private RenderableInstance renderableInstance;

    public void setParent(NodeParent parent) {
        // Only stores the parent; the library also adds the node to its children.
        this.parent = parent;
    }

    public RenderableInstance setRenderable(Renderable renderable) {
        renderableInstance = renderable == null ? null : new RenderableInstance(renderable);
        return renderableInstance;
    }
}
