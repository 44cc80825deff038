/*
 * Immutable value pairing a backend identifier string with a Bitmap.
 */
package cz.telrivex.postaonline2.ar

import android.graphics.Bitmap

data class BitmapBundle(val backendId: String, val bitmap: Bitmap) {
}
