// Stand-in for com.google.ar.sceneform.ArSceneView (Sceneform is not served here and needs a 3D renderer). It is a stand-in:
// a plain holder of the scene and the camera stream, not a view.
package com.google.ar.sceneform;

import com.google.ar.sceneform.rendering.CameraStream;

public class ArSceneView {

    private final Scene scene = new Scene();
    private final CameraStream cameraStream = new CameraStream();

    public Scene getScene() {
        return scene;
    }

    public CameraStream getCameraStream() {
        return cameraStream;
    }
}
