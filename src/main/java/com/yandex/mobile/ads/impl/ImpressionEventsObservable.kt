package com.yandex.mobile.ads.impl

import com.monetization.ads.base.impression.ForceImpressionTrackingListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands an ad's show events on: to its observers, that the ad started (appeared), resumed or paused
 * and that its impression was tracked (it is the notice manager's listener); and to its listeners,
 * an impression that is forced (a click), which they track at once.
 */
internal class ImpressionEventsObservable : ImpressionTrackingListener, ForceImpressionTrackingListener {

    /** Hears the ad's show events; each has nothing to do by default. */
    interface Observer {
        fun onStarted() {}

        fun onResumed() {}

        fun onPaused() {}

        fun onImpressionTracked() {}
    }

    private val listeners = CopyOnWriteArrayList<ForceImpressionTrackingListener>()
    private val observers = CopyOnWriteArrayList<Observer>()

    fun addListener(listener: ForceImpressionTrackingListener) {
        listeners.add(listener)
    }

    fun addObserver(observer: Observer) {
        observers.add(observer)
    }

    fun notifyStarted() = observers.forEach { it.onStarted() }

    fun notifyResumed() = observers.forEach { it.onResumed() }

    fun notifyPaused() = observers.forEach { it.onPaused() }

    override fun onImpressionTracked() = observers.forEach { it.onImpressionTracked() }

    override fun onTrackingFinished() = Unit

    override fun onImpression() = listeners.forEach { it.onImpression() }
}
