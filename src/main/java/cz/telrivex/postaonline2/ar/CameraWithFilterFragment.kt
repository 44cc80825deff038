/*
 * Keeps 48 compressed PNG frames of a hearts animation in memory and plays them in a loop on the
 * main thread. Each frame is decoded again every time it is shown. The loop runs as a coroutine
 * that starts in onViewCreated and is cancelled in onDestroyView.
 */
package cz.telrivex.postaonline2.ar

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CameraWithFilterFragment : Fragment() {

    companion object {
        private val TAG = "CameraWithFilterFragment"
    }

    private lateinit var animationImageView: ImageView

    /**
     * Holds raw PNG bytes rather than bitmaps, so memory stays at the compressed size.
     */
    private val pngs = mutableListOf<ByteArray>()

    private var animationJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Frame names are padded to two digits: i = 7 opens hearts/hearts_07.png.
        for (i in 1..48) {
            val animBytes = requireContext().resources.assets.open("hearts/hearts_${i.toString().padStart(2, '0')}.png").use { it.readBytes() }
            pngs.add(animBytes)
        }
        // GlobalScope is not tied to the fragment lifecycle, so the job is cancelled when the
        // view is destroyed.
        animationJob = GlobalScope.launch(Dispatchers.Main) {
            runAnimation()
        }
    }

    override fun onDestroyView() {
        animationJob?.cancel()
        animationJob = null
        super.onDestroyView()
    }

    private suspend fun runAnimation() {
        var imageIndex = 1
        while (true) {
            // imageIndex is 1-based, matching the asset numbering, so the list index is one lower.
            val decoded = pngs[imageIndex - 1]
            val startBitmapDecodingTime = System.currentTimeMillis()
            animationImageView.setImageBitmap(BitmapFactory.decodeByteArray(decoded, 0, decoded.size))

            val endBitmapDecodingTime = System.currentTimeMillis()

            Log.i(TAG, "Bitmap decoding: ${(endBitmapDecodingTime - startBitmapDecodingTime)} ms")

            // Integer division gives 41 ms per frame, which is roughly 24 frames per second.
            delay(1000 / 24L)
            imageIndex++

            if (imageIndex >= 49) imageIndex = 1
        }
    }
}
