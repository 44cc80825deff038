/*
 * Gives view models two coroutine scopes built on viewModelScope, each of whose uncaught failures
 * are logged and then published on its own LiveData stream. Observers read a stream, then call the
 * matching consume method to clear it. handleSpecialCases returns false, so every failure is
 * published.
 */
package cz.telrivex.postaonline2.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cz.telrivex.postaonline2.di.KoinJavaUtils
import cz.telrivex.postaonline2.utils.logNonFatalException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.plus
import org.koin.core.component.KoinComponent

abstract class BaseViewModel :
    AndroidViewModel(KoinJavaUtils.get(Application::class.java)),
    KoinComponent {
    private val _primaryException = MutableLiveData<Throwable>()
    private val _secondaryException = MutableLiveData<Throwable>()
    private val primaryCoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        postPrimaryException(exception as Exception)
    }
    private val secondaryCoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        postSecondaryException(exception as Exception)
    }

    fun getPrimaryException(): LiveData<Throwable> = _primaryException

    fun getSecondaryException(): LiveData<Throwable> = _secondaryException

    /**
     * The handler only sees failures that reach it uncaught, such as those from coroutines started
     * with launch directly in this scope.
     */
    val primaryScope: CoroutineScope = viewModelScope + primaryCoroutineExceptionHandler

    val secondaryScope: CoroutineScope = viewModelScope + secondaryCoroutineExceptionHandler

    fun postPrimaryException(exception: Throwable) {
        logNonFatalException(exception)
        if (handleSpecialCases(exception)) return
        // postValue works from any thread, but when several posts land before the main thread
        // runs, only the last is delivered.
        _primaryException.postValue(exception)
    }

    fun consumePrimaryException() {
        // Uses setValue, so this must run on the main thread; null marks the error consumed.
        _primaryException.value = null
    }

    fun postSecondaryException(exception: Throwable) {
        logNonFatalException(exception)
        if (handleSpecialCases(exception)) return
        _secondaryException.postValue(exception)
    }

    fun consumeSecondaryException() {
        _secondaryException.value = null
    }

    /**
     * @return Boolean true if the exception was handled as a special case and should not be posted
     */
    private fun handleSpecialCases(exception: Throwable) = false
}
