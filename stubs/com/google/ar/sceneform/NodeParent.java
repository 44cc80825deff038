// Stand-in for com.google.ar.sceneform.NodeParent (Sceneform is not served here and needs a 3D renderer). It is a stand-in:
// it only keeps the tree of nodes.
package com.google.ar.sceneform;

public class NodeParent {
}
