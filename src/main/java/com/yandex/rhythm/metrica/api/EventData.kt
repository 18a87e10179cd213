/*
 * Declares a parcelable contract for building analytics event data by chaining calls: the
 * category, attribute, tag and label setters return EventDataImpl, while withEvent returns its
 * nested EventData2 and takes an optional EventBuilder block that fills in attributes.
 */
package com.yandex.rhythm.metrica.api

import analytics.EventBuilder
import android.os.Parcelable

import com.yandex.rhythm.metrica.EventDataImpl

public interface EventData : Parcelable {

    public fun withCategory(name: String): EventDataImpl
    public fun withEvent(name: String, attributes: (EventBuilder.() -> Unit)?): EventDataImpl.EventData2

    public fun withAttribute(name: String): EventDataImpl
    public fun withTags(vararg tags: String): EventDataImpl
    public fun withLabels(vararg label: String): EventDataImpl

    public interface AttributeSink {
        public fun putLong(value: Long)
        public fun putBoolean(name: String, value: Boolean)
        public fun putString(name: String, value: String)
    }
}
