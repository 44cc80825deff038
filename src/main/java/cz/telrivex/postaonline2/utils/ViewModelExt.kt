/*
 * Gives view models string lookup through the Context held by the LanguageManager in Koin's global
 * container.
 */
package cz.telrivex.postaonline2.utils

import android.content.Context

import androidx.annotation.StringRes

import cz.telrivex.postaonline2.locale.LanguageManager
import cz.telrivex.postaonline2.viewmodel.BaseViewModel

import org.koin.core.context.GlobalContext

fun BaseViewModel.getString(@StringRes stringResId: Int, vararg formatArgs: Any?): String {
	return context.getString(stringResId, *formatArgs)
}

/**
 * Koin must be started before this is read.
 */
val BaseViewModel.context: Context
	get () = GlobalContext.get().get<LanguageManager>().context
