package com.yandex.mobile.ads.impl

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Makes property delegates that hold their value weakly, so that a listener or view kept by an
 * SDK object does not outlive its owner; the property reads null once the value is gone.
 */
internal object LazyPropertyFactory {
    fun <T : Any> create(value: T?): ReadWriteProperty<Any?, T?> = WeakReferenceProperty(value)

    fun <T : Any> createDelegate(): ReadWriteProperty<Any?, T?> = WeakReferenceProperty(null)

    private class WeakReferenceProperty<T : Any>(value: T?) : ReadWriteProperty<Any?, T?> {
        private var reference = WeakReference(value)

        override fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference.get()

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
            reference = WeakReference(value)
        }
    }
}

/** A property delegate that holds [value] weakly (the form that ActivityVisibilityTracker uses). */
internal fun <T : Any> weakReference(value: T?): ReadWriteProperty<Any?, T?> = LazyPropertyFactory.create(value)
