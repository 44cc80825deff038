/*
 * An ARCore fragment that places a model on a detected plane where the user taps. onAttach
 * registers the fragment as its own tap, view-created and session-configuration listener, so the
 * callbacks below run only after attachment. The model is loaded asynchronously from assets into
 * modelRenderable, which onTapPlane reads.
 */
package cz.telrivex.postaonline2.ar

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import com.google.ar.core.Config
import com.google.ar.core.HitResult
import com.google.ar.core.Plane
import com.google.ar.core.Session
import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.ArSceneView
import com.google.ar.sceneform.rendering.CameraStream
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.ux.ArFragment
import com.google.ar.sceneform.ux.BaseArFragment
import com.google.ar.sceneform.ux.TransformableNode

class SceneformFragment : ArFragment(), BaseArFragment.OnTapArPlaneListener,
    BaseArFragment.OnSessionConfigurationListener, ArFragment.OnViewCreatedListener {

    var modelRenderable: ModelRenderable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        setOnTapArPlaneListener(this)
        setOnViewCreatedListener(this)
        setOnSessionConfigurationListener(this)

    }

    /**
     * Each call starts a new asynchronous load. On success the renderable replaces
     * modelRenderable; on failure the error is logged and the field stays unchanged.
     */
    private fun loadModels() {
        ModelRenderable.builder()
            .setSource(
                requireContext(),
                Uri.parse("file:///android_asset/models/Avocado.glb")
            )
            .setIsFilamentGltf(true)
            .setAsyncLoadEnabled(true)
            .build()
            .thenAccept { renderable -> modelRenderable = renderable }
            .exceptionally { throwable ->
                Log.e("", "Unable to load Renderable.", throwable)
                null
            }

    }


    override fun onTapPlane(hitResult: HitResult, plane: Plane?, motionEvent: MotionEvent?) {

        // On the first tap the load has only just started, so the null check below shows
        // "Loading..." and nothing is placed. After a load has finished, later taps place the
        // model.
        loadModels()

        if (modelRenderable == null) {
            Toast.makeText(requireContext(), "Loading...", Toast.LENGTH_SHORT).show()
            return
        }

        // Create the Anchor.
        val anchor = hitResult.createAnchor()
        val anchorNode = AnchorNode(anchor)
        anchorNode.setParent(arSceneView.scene)
        // The transformation system lets the user select the node and move, rotate or scale it
        // with gestures. select() makes it the current target.
        val node = TransformableNode(transformationSystem)
        node.setParent(anchorNode)
        node.setRenderable(modelRenderable).animate(true).start()
        node.select()
    }

    override fun onSessionConfiguration(session: Session, config: Config) {
        // Lets the session update return without waiting for a new camera frame.
        config.updateMode = Config.UpdateMode.LATEST_CAMERA_IMAGE
    }

    override fun onViewCreated(sceneView: ArSceneView) {

        arSceneView
            .cameraStream
            .depthOcclusionMode = CameraStream.DepthOcclusionMode.DEPTH_OCCLUSION_DISABLED
    }
}
