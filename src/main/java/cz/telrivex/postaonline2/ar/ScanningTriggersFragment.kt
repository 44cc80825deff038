/*
 * Runs an ARCore session on the camera and scrolls the trigger list to whichever image the session
 * recognises. The view model delivers the images, and each is registered under its backend id. The
 * UI thread creates, resumes, pauses and closes the session. The GL thread draws the camera
 * background and reads the recognised images, which it posts back to the UI thread.
 */
package cz.telrivex.postaonline2.ar

import android.Manifest
import android.content.pm.PackageManager
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.ar.core.AugmentedImage
import com.google.ar.core.AugmentedImageDatabase
import com.google.ar.core.Config
import com.google.ar.core.Coordinates2d
import com.google.ar.core.Frame
import com.google.ar.core.Session
import com.google.ar.core.TrackingState
import com.google.ar.core.exceptions.CameraNotAvailableException
import com.google.ar.core.exceptions.UnavailableException
import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.activity.ArActivity
import cz.telrivex.postaonline2.databinding.FragmentScanningTriggersBinding
import cz.telrivex.postaonline2.interfaces.IOnBackPressed
import cz.telrivex.postaonline2.utils.observe
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Camera view that looks for the trigger images of one AR launcher group (the group's backend id
 * comes in the ArActivity.EXTRA_GROUP_BACKEND_ID argument). The images are shown in a list under
 * the camera and registered in the ARCore session as augmented images named by their launcher's
 * backend id; when one is recognised the list scrolls to it. A device without AR support gets a
 * message and the screen closes.
 */
class ScanningTriggersFragment : Fragment(), GLSurfaceView.Renderer, IOnBackPressed {

    /**
     * The group id is passed to the view model's constructor; a missing argument becomes an empty
     * id.
     */
    private val model: ScanningTriggersViewModel by viewModel {
        parametersOf(arguments?.getString(ArActivity.EXTRA_GROUP_BACKEND_ID) ?: "")
    }

    /**
     * Null between onDestroyView and the next onCreateView. Callbacks use safe calls on it, so one
     * arriving after the view is gone does nothing.
     */
    private var binding: FragmentScanningTriggersBinding? = null
    private var adapter: ImageRecyclerViewAdapter? = null

    /**
     * Used from the UI thread (resume, pause) and the GL thread (drawing).
     */
    @Volatile
    private var session: Session? = null
    private var triggerImages: List<BitmapBundle> = emptyList()
    private val backgroundRenderer = CameraBackgroundRenderer()
    private var displayRotation = Surface.ROTATION_0
    private var viewportWidth = 0
    private var viewportHeight = 0
    /**
     * Set when the surface changes and on resume. onDrawFrame clears it once it has passed the new
     * geometry to the session.
     */
    private var viewportChanged = false

    /**
     * Registered as a property initialiser because activity result launchers must be registered
     * before the fragment is created. A denial closes the screen. A grant needs no action here,
     * since the fragment resumes when the permission dialog closes and onResume then creates the
     * session.
     */
    private val cameraPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (!granted) {
                Toast.makeText(requireContext(), R.string.permission_failed_camera, Toast.LENGTH_LONG).show()
                activity?.finish()
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentScanningTriggersBinding.inflate(inflater, container, false)
        this.binding = binding

        // The adapter starts with no image names; they are filled in when the view model delivers
        // the images.
        adapter = ImageRecyclerViewAdapter(requireContext(), model.groupBackendId, model.launcherListLiveData, emptyList())
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter

        // Keeps the GL context across pause, and with it the camera texture the session writes
        // into. Without this, onSurfaceCreated would run again and create a new texture.
        binding.surfaceView.preserveEGLContextOnPause = true
        binding.surfaceView.setEGLContextClientVersion(2)
        // Requests 8-bit red, green, blue and alpha, a 16-bit depth buffer and no stencil buffer.
        binding.surfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        binding.surfaceView.setRenderer(this)
        binding.surfaceView.renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(model.imageFilesLiveData) { images ->
            triggerImages = images
            // The names keep the order of the images, so a name's index is also its row in the
            // list.
            adapter?.imageNames = images.map { it.backendId }
            // Images arriving after the session started replace its image database.
            session?.let { configureSession(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            cameraPermissionRequest.launch(Manifest.permission.CAMERA)
            return
        }
        // Reuses an existing session. When creation fails, createSession has already shown a
        // message and finished the activity, so nothing more is done here.
        val session = session ?: createSession() ?: return
        displayRotation = requireActivity().windowManager.defaultDisplay.rotation
        // Makes onDrawFrame pass the geometry again, since the rotation may have changed while the
        // fragment was paused.
        viewportChanged = true
        try {
            session.resume()
        } catch (e: CameraNotAvailableException) {
            Timber.e(e)
            Toast.makeText(requireContext(), R.string.ar_scanning_unavailable, Toast.LENGTH_LONG).show()
            // The surface view is not resumed in this case, so no frames are drawn.
            return
        }
        binding?.surfaceView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        // The GL view stops first so that no frame is drawn with a paused session.
        binding?.surfaceView?.onPause()
        session?.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The session outlives the view and is closed only here, when the fragment itself is
        // destroyed.
        session?.close()
        session = null
    }

    private fun createSession(): Session? {
        return try {
            Session(requireContext()).also {
                configureSession(it)
                // Configured with whatever images have arrived so far, possibly none; the image
                // observer configures it again when they come.
                session = it
            }
        } catch (e: UnavailableException) {
            Timber.w(e, "AR session not available")
            Toast.makeText(requireContext(), R.string.ar_scanning_unavailable, Toast.LENGTH_LONG).show()
            // Returning null tells onResume to stop.
            activity?.finish()
            null
        }
    }

    private fun configureSession(session: Session) {
        // A fresh database each time, so images from an earlier configuration do not remain.
        val imageDatabase = AugmentedImageDatabase(session)
        triggerImages.forEach { imageDatabase.addImage(it.backendId, it.bitmap) }
        Config(session).apply {
            augmentedImageDatabase = imageDatabase
            // LATEST_CAMERA_IMAGE makes session.update return at once instead of waiting for a new
            // camera image, which suits the continuous render loop.
            updateMode = Config.UpdateMode.LATEST_CAMERA_IMAGE
        }.also {
            session.configure(it)
        }
    }

    /**
     * Scrolls the trigger list to the recognised image.
     */
    private fun onTriggerRecognised(backendId: String) {
        // Example: with names a, b and c, a recognised c gives position 2. A name not in the list,
        // or no adapter, gives -1 and no scroll.
        val position = adapter?.imageNames?.indexOf(backendId) ?: -1
        if (position >= 0) {
            binding?.recyclerView?.smoothScrollToPosition(position)
        }
    }

    override fun onBackPressed(fromUser: Boolean): Boolean = false

    // region GLSurfaceView.Renderer, called on the GL thread

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        // Creates the texture that the session is told to fill on every frame.
        backgroundRenderer.createOnGlThread()
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        viewportWidth = width
        viewportHeight = height
        // The size is only recorded here; the session receives it on the next frame.
        viewportChanged = true
    }

    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
        // Before the session exists, or after it is closed, frames are only cleared to black.
        val session = session ?: return
        if (viewportChanged) {
            session.setDisplayGeometry(displayRotation, viewportWidth, viewportHeight)
            viewportChanged = false
        }
        // The texture name is set before update on every frame; update then fills that texture
        // with the new camera image.
        session.setCameraTextureName(backgroundRenderer.textureId)
        val frame = try {
            session.update()
        } catch (e: CameraNotAvailableException) {
            Timber.e(e)
            // A lost camera skips only this frame; the next frame tries again.
            return
        }
        backgroundRenderer.draw(frame)

        // Only images whose state changed in this frame are returned. Each one that is being
        // tracked posts a scroll to the UI thread, where onTriggerRecognised runs.
        frame.getUpdatedTrackables(AugmentedImage::class.java)
            .filter { it.trackingState == TrackingState.TRACKING }
            .forEach { image ->
                val name = image.name
                activity?.runOnUiThread { onTriggerRecognised(name) }
            }
    }

    // endregion

    /**
     * Draws the camera image, an external OES texture filled by ARCore, over the whole view.
     */
    private class CameraBackgroundRenderer {

        /**
         * Holds -1 until createOnGlThread runs, and the id of the external OES texture after that.
         */
        var textureId = -1
            private set
        private var program = 0
        private var positionAttribute = 0
        private var texCoordAttribute = 0
        /**
         * A screen-filling quad in normalized device coordinates, ordered bottom-left,
         * bottom-right, top-left, top-right for a triangle strip.
         */
        private val quadCoords: FloatBuffer = floatBuffer(floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f))
        /**
         * Eight zeros until draw sees a display geometry change and has the frame compute the
         * matching camera-image coordinates.
         */
        private val quadTexCoords: FloatBuffer = floatBuffer(FloatArray(8))

        fun createOnGlThread() {
            val textures = IntArray(1)
            GLES20.glGenTextures(1, textures, 0)
            textureId = textures[0]
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
            // External OES textures allow only clamp-to-edge wrapping and no mipmaps, which is why
            // these parameters are used.
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)

            program = GLES20.glCreateProgram()
            GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER))
            GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER))
            GLES20.glLinkProgram(program)
            // The attribute names must match the ones declared in VERTEX_SHADER.
            positionAttribute = GLES20.glGetAttribLocation(program, "a_Position")
            texCoordAttribute = GLES20.glGetAttribLocation(program, "a_TexCoord")
        }

        fun draw(frame: Frame) {
            // The texture coordinates follow the display rotation and the camera image's aspect.
            if (frame.hasDisplayGeometryChanged()) {
                frame.transformCoordinates2d(
                    Coordinates2d.OPENGL_NORMALIZED_DEVICE_COORDINATES, quadCoords,
                    Coordinates2d.TEXTURE_NORMALIZED, quadTexCoords
                )
            }
            // No camera image has arrived yet.
            if (frame.timestamp == 0L) {
                return
            }
            quadCoords.position(0)
            quadTexCoords.position(0)
            // Depth test and depth writes are off, so the background never hides or blocks what is
            // drawn after it; both are restored at the end.
            GLES20.glDisable(GLES20.GL_DEPTH_TEST)
            GLES20.glDepthMask(false)
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
            GLES20.glUseProgram(program)
            GLES20.glVertexAttribPointer(positionAttribute, 2, GLES20.GL_FLOAT, false, 0, quadCoords)
            GLES20.glVertexAttribPointer(texCoordAttribute, 2, GLES20.GL_FLOAT, false, 0, quadTexCoords)
            GLES20.glEnableVertexAttribArray(positionAttribute)
            GLES20.glEnableVertexAttribArray(texCoordAttribute)
            // Four vertices drawn as a triangle strip make the two triangles of the full-screen
            // quad.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
            GLES20.glDisableVertexAttribArray(positionAttribute)
            GLES20.glDisableVertexAttribArray(texCoordAttribute)
            GLES20.glDepthMask(true)
            GLES20.glEnable(GLES20.GL_DEPTH_TEST)
        }

        private fun loadShader(type: Int, source: String): Int {
            val shader = GLES20.glCreateShader(type)
            GLES20.glShaderSource(shader, source)
            GLES20.glCompileShader(shader)
            return shader
        }

        companion object {
            /**
             * Passes the position through unchanged and hands the texture coordinate on to the
             * fragment shader.
             */
            private const val VERTEX_SHADER = """
                attribute vec4 a_Position;
                attribute vec2 a_TexCoord;
                varying vec2 v_TexCoord;
                void main() {
                    gl_Position = a_Position;
                    v_TexCoord = a_TexCoord;
                }
            """

            /**
             * Samples the external texture, which needs the OES extension and samplerExternalOES
             * instead of sampler2D.
             */
            private const val FRAGMENT_SHADER = """
                #extension GL_OES_EGL_image_external : require
                precision mediump float;
                varying vec2 v_TexCoord;
                uniform samplerExternalOES sTexture;
                void main() {
                    gl_FragColor = texture2D(sTexture, v_TexCoord);
                }
            """

            /**
             * A direct buffer in native byte order, so GL can read it from outside the Java heap.
             * Eight floats take 32 bytes, and the position is reset so reads start at the first
             * value.
             */
            private fun floatBuffer(values: FloatArray): FloatBuffer =
                ByteBuffer.allocateDirect(values.size * Float.SIZE_BYTES)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer()
                    .apply {
                        put(values)
                        position(0)
                    }
        }
    }
}
