// Stand-in for com.google.ar.sceneform.Scene (Sceneform is not served here and needs a 3D renderer). It is a stand-in:
// the root of the node tree; nothing is drawn.
package com.google.ar.sceneform;

public class Scene extends NodeParent {
}
