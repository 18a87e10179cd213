package com.yandex.mobile.ads.impl

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells a shown ad's parts its impression events: the ad appeared on screen ([notifyStarted]), the
 * screen was resumed or paused. Each observer hears the events from the time that it is added.
 */
internal class ImpressionEventsObservable {

    /** Hears an ad's impression events; each observer handles the events it needs. */
    interface Observer {
        fun onStarted() = Unit

        fun onResumed() = Unit

        fun onPaused() = Unit
    }

    private val observers = CopyOnWriteArrayList<Observer>()

    fun addObserver(observer: Observer) {
        observers.add(observer)
    }

    fun notifyStarted() = observers.forEach(Observer::onStarted)

    fun notifyResumed() = observers.forEach(Observer::onResumed)

    fun notifyPaused() = observers.forEach(Observer::onPaused)
}
