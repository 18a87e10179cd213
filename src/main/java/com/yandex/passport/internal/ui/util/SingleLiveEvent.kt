/*
 * Extends MutableLiveData so that postValue behaves according to the calling thread, and adds a
 * helper that adapts a ResultCallback into an Observer bound to a lifecycle owner.
 */
package com.yandex.passport.internal.ui.util

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class SingleLiveEvent<T> : MutableLiveData<T>() {
    // На главном потоке значение выставляется сразу, на остальных — через post
    override fun postValue(value: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value)
        } else {
            super.postValue(value)
        }
    }

    fun observeSingle(owner: LifecycleOwner, observer: ResultCallback<T>) {
        // Each call wraps the callback in a new Observer, so registering the same callback twice
        // delivers every change twice.
        observe(owner, Observer { value -> observer.onResult(value) })
    }
}
