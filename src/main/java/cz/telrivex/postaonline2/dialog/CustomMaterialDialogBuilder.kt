/*
 * Extends AlertDialog.Builder with helpers that put a title or message into inflated layouts. Each
 * helper returns the builder, so calls can be chained.
 */
package cz.telrivex.postaonline2.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import cz.telrivex.postaonline2.R

class CustomMaterialDialogBuilder : AlertDialog.Builder {

    /**
     * Without an explicit theme, MyMaterialThemeDialog is applied.
     */
    constructor(context: Context) : super(context, R.style.MyMaterialThemeDialog)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    /**
     * The inflated title view replaces any title set with setTitle.
     */
    fun setLongTitle(title: CharSequence) = apply {
        val view: View = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog_title, null)
        view.findViewById<AppCompatTextView>(R.id.title).text = title
        setCustomTitle(view)
    }

    /**
     * Each call inflates a fresh view and passes it to setView, so a later setView call replaces
     * the message.
     */
    fun setCustomMessage(message: CharSequence?) = apply {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_material_message, null)
        val textView = view.findViewById<TextView>(android.R.id.text1)
        textView.text = message
        setView(view)
    }

    /**
     * Works like the CharSequence version, but the TextView resolves the string resource itself.
     */
    fun setCustomMessage(stringRes: Int) = apply {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_material_message, null)
        val textView = view.findViewById<TextView>(android.R.id.text1)
        textView.setText(stringRes)
        setView(view)
    }

}
