// Stand-in for com.google.ar.sceneform.rendering.CameraStream (Sceneform is not served here and needs a 3D renderer). It is a stand-in:
// it only holds the occlusion setting.
package com.google.ar.sceneform.rendering;

public class CameraStream {

    public enum DepthOcclusionMode {
        DEPTH_OCCLUSION_DISABLED,
        DEPTH_OCCLUSION_ENABLED
    }

    private DepthOcclusionMode depthOcclusionMode = DepthOcclusionMode.DEPTH_OCCLUSION_DISABLED;

    public DepthOcclusionMode getDepthOcclusionMode() {
        return depthOcclusionMode;
    }

    public void setDepthOcclusionMode(DepthOcclusionMode depthOcclusionMode) {
        this.depthOcclusionMode = depthOcclusionMode;
    }
}
