/*
 * Wires a MediatorLiveData to many sources of one type at once, sending each emitted value to the
 * same callback; an empty list adds nothing.
 */
package cz.telrivex.postaonline2.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Adds every source with the same callback, which runs whenever any of them changes.
 */
fun <T, S> MediatorLiveData<T>.addSources(sources: List<LiveData<S>>, onChanged: (S) -> Unit) {
    sources.forEach { source ->
        addSource(source) { value -> onChanged(value) }
    }
}
