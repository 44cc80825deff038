/*
 * Shortcuts that build Intents and show toasts from a Fragment. Each goes through requireContext,
 * so calling one while the fragment is not attached throws IllegalStateException.
 */
package cz.telrivex.postaonline2.utils

import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.Fragment

inline fun <reified T : Any> Fragment.createIntent() =
    Intent(requireContext(), T::class.java)

fun Fragment.showLongToast(text: CharSequence) =
    Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show()

fun Fragment.showLongToast(textRes: Int) =
    Toast.makeText(requireContext(), textRes, Toast.LENGTH_LONG).show()

fun Fragment.showShortToast(text: CharSequence) =
    Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()

fun Fragment.showShortToast(textRes: Int) =
    Toast.makeText(requireContext(), textRes, Toast.LENGTH_SHORT).show()
