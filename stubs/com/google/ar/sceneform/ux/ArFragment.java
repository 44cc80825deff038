// Stand-in for com.google.ar.sceneform.ux.ArFragment (Sceneform is not served here and needs a 3D renderer). It is a stand-in:
// it keeps its view listener and never calls it, as no AR view is made.
package com.google.ar.sceneform.ux;

import com.google.ar.sceneform.ArSceneView;

public class ArFragment extends BaseArFragment {

    public interface OnViewCreatedListener {
        void onViewCreated(ArSceneView arSceneView);
    }

    private OnViewCreatedListener onViewCreatedListener;

    public void setOnViewCreatedListener(OnViewCreatedListener listener) {
        onViewCreatedListener = listener;
    }
}
