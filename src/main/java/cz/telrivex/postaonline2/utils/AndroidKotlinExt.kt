/*
 * Wraps LiveData observation for activities and fragments, passing each emitted value to a plain
 * lambda. Fragment helpers bind to viewLifecycleOwner, so observers stop when the view is
 * destroyed and must be registered only while a view exists. Fragment.observe and observeWithError
 * drop consecutive equal values, while the other two fragment helpers pass every emission.
 */
package cz.telrivex.postaonline2.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged

fun <T> LiveData<T>.observeV2(lifecycleOwner: LifecycleOwner, function: (t: T) -> Unit) {
    this.observe(lifecycleOwner, Observer {
        function(it)
    })
}

/**
 * The activity variant passes every value, repeats included, because it does not apply
 * distinctUntilChanged.
 */
fun <T> AppCompatActivity.observe(liveData: LiveData<T>, function: (t: T) -> Unit) {
    liveData.observeV2(this, function)
}

fun <T> Fragment.observe(liveData: LiveData<T>, function: (t: T) -> Unit) {
    liveData.distinctUntilChanged().observeV2(viewLifecycleOwner, function)
}

// Skips updates while the binding is not available.
fun <T, B> Fragment.observeWithBinding(liveData: LiveData<T>, binding: B, function: (b: B & Any, t: T) -> Unit) {
    liveData.observe(viewLifecycleOwner) {
        // The binding is captured once at registration, so a value that is non-null here stays
        // non-null for this observer.
        binding ?: return@observe
        function(binding, it)
    }
}

fun <T> Fragment.observeWithoutDistinctUntilChanged(liveData: LiveData<T>, function: (t: T) -> Unit) {
    liveData.observeV2(viewLifecycleOwner, function)
}

fun <T> Fragment.observeWithError(liveData: LiveData<T>, dataCallback: (data: T) -> Unit, errorCallback: (error: Exception) -> Unit) {
    // Only exceptions thrown while registering reach errorCallback; exceptions thrown later inside
    // dataCallback are not caught here.
    try {
        liveData.distinctUntilChanged().observeV2(viewLifecycleOwner, dataCallback)
    } catch (ex: Exception) {
        errorCallback(ex)
    }
}
