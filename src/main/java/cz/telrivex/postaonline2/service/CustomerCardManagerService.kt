/*
 * Handles one partner per intent on the worker thread. It looks for the cached image file, fetches
 * it through CustomerCardPartnerTask when it is absent, decodes it and sends a local broadcast.
 * Once a file is present it is reused without any refresh.
 */
package cz.telrivex.postaonline2.service

import android.app.IntentService
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cz.telrivex.postaonline2.webservice.task.CustomerCardPartnerTask
import cz.telrivex.postaonline2.webservice.utils.LoadStatus
import java.io.File

/**
 * Provides the card image of a customer card partner ("partnerId" extra): it downloads the image
 * into the app's files ("partner_card_<id>") unless it is there already, and broadcasts it as a
 * bitmap together with the partner id.
 */
class CustomerCardManagerService : IntentService("CustomerCardManagerService") {

    companion object {
        const val BROADCAST_ACTION = "cz.telrivex.postaonline2.customercardpartner.BROADCAST"
        const val EXTRA_BITMAP = "cz.telrivex.postaonline2.customercardpartner.BITMAP"
        const val EXTRA_PARTNER_ID = "partnerId"
    }

    @Deprecated("Deprecated in Java")
    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        // A missing extra reads as 0, which still builds the file name "partner_card_0".
        val partnerId = intent.getIntExtra(EXTRA_PARTNER_ID, 0)
        val imageFile = File(filesDir, "partner_card_$partnerId")
        if (!imageFile.exists()) {
            val result = CustomerCardPartnerTask(null, partnerId).executeOnCurrentThread(this)
            // On failure nothing is broadcast, so receivers cannot tell a failure from no answer.
            if (result.loadStatus != LoadStatus.SUCCESS) {
                return
            }
        }
        // The code relies on a successful task leaving the image at this path. If no decodable
        // file is there, decodeFile gives null and the method ends without a broadcast.
        val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath) ?: return
        val broadcast = Intent(BROADCAST_ACTION)
            .putExtra(EXTRA_PARTNER_ID, partnerId)
            .putExtra(EXTRA_BITMAP, bitmap)
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast)
    }
}
