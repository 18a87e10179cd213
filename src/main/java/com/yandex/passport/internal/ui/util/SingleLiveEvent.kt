package com.yandex.passport.internal.ui.util

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleOwner
import app.attachments.ResultObserver

internal class SingleLiveEvent<T> : MutableLiveData<T>() {
    // На главном потоке значение выставляется сразу, на остальных — через post
    override fun l(o: T?) {
        // Checks the calling thread's looper, so on a background thread the value goes through the
        // superclass path.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            k(o)
        } else {
            super.l(o)
        }
    }

    /**
     * The observer is wrapped before registration; it is never registered directly.
     */
    fun observeSingle(owner: LifecycleOwner, observer: ResultCallback<T>) {
        e(owner, ResultObserver(3, observer))
    }
}
