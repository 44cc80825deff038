/*
 * Builds themed Material alert dialogs from a fragment's context and shows them at once, returning
 * the shown AlertDialog. The confirm dialogs run the given action only on the positive button and
 * just dismiss on the negative one. The OK dialogs use an error or warning title and report
 * closing through an optional callback.
 */
package cz.telrivex.postaonline2.utils

import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import cz.telrivex.postaonline2.R

val Fragment.materialAlertDialogBuilder: MaterialAlertDialogBuilder
    get() {
        // A new builder is made on each access, so every dialog starts from fresh settings;
        // requireContext throws if the fragment is not attached.
        return MaterialAlertDialogBuilder(requireContext(), R.style.MyMaterialThemeDialog)
    }

fun Fragment.showDialog(
        @StringRes titleRes: Int,
        @StringRes messageRes: Int,
        @StringRes positiveTextRes: Int,
        @StringRes negativeTextRes: Int,
        function: () -> Unit
): AlertDialog {
    return materialAlertDialogBuilder.setTitle(titleRes)
            .setMessage(messageRes)
            .setNegativeButton(negativeTextRes) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            .setPositiveButton(positiveTextRes) { _: DialogInterface, _: Int ->
                function()
            }
            .show()
}

/**
 * Same as the resource overload, but it takes text that is already resolved.
 */
fun Fragment.showDialog(
    title: String,
    message: String,
    positiveText: String,
    negativeText: String,
    function: () -> Unit
): AlertDialog {
    return materialAlertDialogBuilder.setTitle(title)
        .setMessage(message)
        .setNegativeButton(negativeText) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
        }
        .setPositiveButton(positiveText) { _: DialogInterface, _: Int ->
            function()
        }
        .show()
}

fun Fragment.showErrorOkDialog(
    message: CharSequence,
    dismissCallback: (() -> Unit)?,
): AlertDialog {
    return materialAlertDialogBuilder.setTitle(R.string.ar_common_error_title)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok) { _: DialogInterface, _: Int ->
        }
        .setOnDismissListener {
            dismissCallback?.invoke()
        }
        .show()
}

fun Fragment.showWarningOkDialog(
    message: CharSequence,
    dismissCallback: (() -> Unit)?,
): AlertDialog {
    return materialAlertDialogBuilder.setTitle(R.string.common_warning)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok) { _: DialogInterface, _: Int ->
        }
        .setOnDismissListener {
            dismissCallback?.invoke()
        }
        .show()
}
