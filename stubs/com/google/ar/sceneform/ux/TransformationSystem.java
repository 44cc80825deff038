// Stand-in for com.google.ar.sceneform.ux.TransformationSystem (Sceneform is not served here and needs a 3D renderer). It is a stand-in:
// a plain object.
package com.google.ar.sceneform.ux;

public class TransformationSystem {
}
