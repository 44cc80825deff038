/*
 * Shows a package's code as a QR image with its text, and lets the user share that image together
 * with a text message. Once the view exists, updatePackageInfo sets the title, waits for the image
 * view to be laid out, renders the QR with renderQrCode, keeps the result in bitmap and attaches a
 * long-click share handler. showShareDialog is reached from that long click or, on phones, from
 * the share menu item. It does nothing until bitmap is set, then writes a scaled PNG on an IO
 * coroutine and opens a share chooser on the main thread.
 */
package cz.telrivex.postaonline2.fragment.packages

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide

import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.databinding.FragmentPackageQrCodeBinding
import cz.telrivex.postaonline2.fragment.base.BasePackageBarcodeFragment
import cz.telrivex.postaonline2.utils.logCustomEvent

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PackageQrCodeFragment : BasePackageBarcodeFragment() {

    /**
     * Set in onCreateView; reading binding before that throws.
     */
    private var _binding: FragmentPackageQrCodeBinding? = null
    private val binding get() = _binding!!

    /**
     * Last rendered QR image; stays null until rendering runs, or when zkvCode is null or encoding
     * fails, and sharing is skipped while it is null.
     */
    var bitmap: Bitmap? = null

    /**
     * Created on first use and tied to this fragment's lifecycle.
     */
    private val requestManager by lazy { Glide.with(this) }

    init {
        mAnalyticsName = TAG
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only phones get the share menu item; on tablets sharing is reached through the long
        // click alone.
        setHasOptionsMenu(!mIsTablet)
        onBarCodeDrawn()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPackageQrCodeBinding.inflate(layoutInflater, container, false)
        // Hands the back button and header views to the inherited fields of the base class.
        mButtonBack = binding.buttonBack
        mViewHeader = binding.viewHeader
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (!mIsTablet)
            inflater.inflate(R.menu.share_menu, menu)
    }

    /**
     * The share item is consumed here; every other item falls through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = item.run {
        if (itemId == R.id.menu_item_share) {
            showShareDialog()
            return true
        }

        return super.onOptionsItemSelected(this)
    }

    private fun showShareDialog() {
        // Without a rendered QR image there is nothing to share.
        val bitmap = this.bitmap ?: return

        logCustomEvent("ZkvQrShare")

        // File writing and PNG compression stay off the main thread; only the chooser launch
        // switches back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            // Uses the app's external cache, or the public Pictures directory when that is null;
            // the fixed name means each share overwrites the previous image.
            val picFile = File(requireContext().externalCacheDir
                            ?: Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "share.png")

            FileOutputStream(picFile).use {
                try {
                    // At density 2.0, 100 dp becomes 200 px, so the shared image is always 200 by
                    // 200 whatever its on-screen size; filtering is off so module edges stay
                    // sharp.
                    val size = 100.dpToPx(requireContext())
                    val scaled = Bitmap.createScaledBitmap(bitmap, size, size, false)
                    scaled.compress(Bitmap.CompressFormat.PNG, 100, it)
                    it.flush()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // A null barcode is replaced by an empty string in the message.
            val text = getString(R.string.qr_code_share_template,
                    mCurrentPackage.barcode ?: "", mCurrentPackage.zkvCode)

            Uri.fromFile(picFile)
            // The authority is the package name plus ".provider", which must match a declared
            // FileProvider; the content URI lets the receiving app read the cached file.
            val fileUri = FileProvider.getUriForFile(requireContext(),
                    requireContext().applicationContext.packageName + ".provider",
                    picFile)

            val intent = Intent(Intent.ACTION_SEND).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra(Intent.EXTRA_STREAM, fileUri)
                putExtra(Intent.EXTRA_TEXT, text)
                // The wildcard type plus the text and PNG types list offers targets that accept
                // either part.
                type = "*/*"
                putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("text/plain", "image/png"))
            }

            withContext(Dispatchers.Main) {
                startActivity(Intent.createChooser(intent, ""))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fills in the package details as soon as the view exists.
        updatePackageInfo()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // After recreation the package is read only now, from the restored bundle.
        if (savedInstanceState != null) updatePackageInfo()
    }

    /**
     * Returns silently when no package is set.
     */
    private fun updatePackageInfo(): Unit = mCurrentPackage.run {
        if (this == null)
            return

        // The QR title is set only when the code is non-empty.
        val isCodeSet = zkvCode != null && zkvCode.isNotEmpty()

        if (isCodeSet && mIsTablet) {
            requireView().apply {
                findViewById<TextView>(R.id.text_view_tablet_title).setText(R.string.qr_code_title)
            }
        }

        if (isCodeSet && !mIsTablet)
            mActionBar.setTitle(R.string.qr_code_title)

        // The QR code is sized from the image view width, so wait until it is laid out.
        val view = binding.imageView
        // Until layout finishes the width is not final; the listener removes itself on its first
        // call, so the code renders once per updatePackageInfo call.
        if (!ViewCompat.isLaidOut(view) || view.isLayoutRequested) {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int,
                                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    view.removeOnLayoutChangeListener(this)

                    bitmap = zkvCode?.let { requestManager.renderQrCode(view, it) }
                    binding.imageView.setOnLongClickListener {
                        showShareDialog()
                        true
                    }
                }
            })
        } else {
            // Already laid out, so the current width is used at once.
            bitmap = zkvCode?.let { requestManager.renderQrCode(view, it) }
            binding.imageView.setOnLongClickListener {
                showShareDialog()
                true
            }
        }

        // The code text is shown even when rendering failed.
        binding.textZkvCode.text = zkvCode
    }

    companion object {
        private const val TAG = "PackageBarcodeFragment"
    }
}
