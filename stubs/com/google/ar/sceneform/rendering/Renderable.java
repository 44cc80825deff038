// Stand-in for com.google.ar.sceneform.rendering.Renderable (Sceneform is not served here and needs a 3D renderer). It is a stand-in:
// a plain base class.
package com.google.ar.sceneform.rendering;

public class Renderable {
}
