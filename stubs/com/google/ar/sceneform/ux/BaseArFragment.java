// Stand-in for com.google.ar.sceneform.ux.BaseArFragment (Sceneform is not served here and needs a 3D renderer). It is a stand-in:
// a plain Fragment that keeps its listeners; no AR session is started, as on a phone without AR support.
package com.google.ar.sceneform.ux;

import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.google.ar.core.Config;
import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.core.Session;
import com.google.ar.sceneform.ArSceneView;

public abstract class BaseArFragment extends Fragment {

    public interface OnTapArPlaneListener {
        void onTapPlane(HitResult hitResult, Plane plane, MotionEvent motionEvent);
    }

    public interface OnSessionConfigurationListener {
        void onSessionConfiguration(Session session, Config config);
    }

    private final ArSceneView arSceneView = new ArSceneView();
    private final TransformationSystem transformationSystem = new TransformationSystem();
    private OnTapArPlaneListener onTapArPlaneListener;
    private OnSessionConfigurationListener onSessionConfigurationListener;

    public ArSceneView getArSceneView() {
        return arSceneView;
    }

    public TransformationSystem getTransformationSystem() {
        return transformationSystem;
    }

    /**
     * Only stored: this stub never calls the tap or session-configuration listener, whereas the
     * library calls them on a plane tap and on session setup.
     */
    public void setOnTapArPlaneListener(OnTapArPlaneListener listener) {
        onTapArPlaneListener = listener;
    }

    public void setOnSessionConfigurationListener(OnSessionConfigurationListener listener) {
        onSessionConfigurationListener = listener;
    }
}
