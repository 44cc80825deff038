/*
 * Shows one package's QR code in a PackageQrCodeFragment below a toolbar with a back arrow. The
 * launching intent must carry EXTRA_PACKAGE, and all of its extras are handed to the fragment.
 */
package cz.telrivex.postaonline2.activity

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity
import cz.telrivex.postaonline2.fragment.packages.PackageQrCodeFragment

class PackageQrCodeActivity : BaseDbHelperActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without the package extra the activity closes before any layout is inflated.
        if (!intent.hasExtra(EXTRA_PACKAGE)) {
            finish()
            return
        }

        setContentView(R.layout.activity_package_barcode)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        if (supportActionBar != null) {
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.icon_back)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        // The whole extras bundle is forwarded, not only the package entry.
        val fragment = PackageQrCodeFragment().apply { setBundle(intent.extras) }

        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment!!)
            .commit()
    }

    /**
     * The up arrow just finishes this activity instead of using parent navigation.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return false
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    companion object {

        /**
         * The intent key that onCreate requires before showing anything.
         */
        const val EXTRA_PACKAGE = "package"
    }
}
