package com.yandex.attachments.base.utils

import androidx.lifecycle.Observer
import app.threads.MainThread
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A stream of one-off events: each posted value goes to the observers added at that moment and is
 * not kept for observers added later. Observers are told on the main thread.
 */
class LiveEvent<T> {
    private val observers = CopyOnWriteArrayList<Observer<in T>>()

    fun addObserver(observer: Observer<in T>) {
        observers.addIfAbsent(observer)
    }

    fun removeObserver(observer: Observer<in T>) {
        observers.remove(observer)
    }

    fun post(value: T) {
        MainThread.runOnMainThread(Runnable {
            for (observer in observers) observer.onChanged(value)
        })
    }
}
