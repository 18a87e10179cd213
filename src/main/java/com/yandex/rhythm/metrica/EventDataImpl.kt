/*
 * Holds an immutable analytics context: a list of component names plus a Bundle of parameters.
 * Every with-method returns a new instance. navigateTo extends the dotted navigation path stored
 * in the bundle and replaces the component list. withEvent joins the components into an event name
 * and flattens the bundle into a params map. Parceling writes the components and then the bundle,
 * and CREATOR reads them back in that order.
 */
package com.yandex.rhythm.metrica

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.yandex.rhythm.metrica.api.EventData
import analytics.MetricaEvent
import analytics.EventBuilder

data class EventDataImpl(
    val components: List<String>,
    private val bundle: Bundle
) : EventData {

    /**
     * The path is extended with the current components, not the new ones. For example, a path of
     * "a" with components [b, c] becomes "a.b.c", and event_source becomes "b.c". A missing or
     * empty path yields just "b.c". The result carries the passed components.
     */
    fun navigateTo(screenName: String?, components: List<String>): EventDataImpl {
        val componentPath = this.components.joinToString(separator = ".")

        // determine new navigation page
        val oldNavigationPath = bundle.getString(NAVIGATION_PATH_PARAM)?.let {
            if (it.isNotEmpty()) it else null
        }
        val newNavigationPath = if (oldNavigationPath != null) {
            oldNavigationPath + '.' + componentPath
        } else {
            componentPath
        }

        // Cloning leaves this instance's bundle unchanged.
        val newBundle = bundle.clone() as Bundle

        // put new page params
        newBundle.putString(NAVIGATION_PATH_PARAM, newNavigationPath)
        // A null screenName keeps any earlier screen_name in the clone.
        screenName?.let { newBundle.putString(SCREEN_NAME_PARAM, it) }
        newBundle.putString(EVENT_SOURCE_PARAM, componentPath)

        return EventDataImpl(components, newBundle)
    }

    override fun withAttribute(screenName: String): EventDataImpl {
        // The screen name becomes the single new component, while the path still grows by the
        // current components.
        return navigateTo(screenName, listOf(screenName))
    }

    fun withParams(buildParamsActions: EventData.AttributeSink.() -> Unit): EventDataImpl {
        // The lambda edits a bundle clone held by the builder, and the components are kept.
        return ParamsBuilder().apply(buildParamsActions).build()
    }

    override fun withCategory(componentName: String): EventDataImpl {
        // Only the component list changes, and the bundle is reused as is.
        return copy(components = components + componentName)
    }

    override fun withLabels(vararg componentNames: String): EventDataImpl {
        return navigateTo(screenName = null, components = componentNames.asList())
    }

    override fun withTags(vararg componentNames: String): EventDataImpl {
        return copy(components = components + componentNames.asList())
    }

    override fun withEvent(eventName: String, configure: (EventBuilder.() -> Unit)?): EventData2 {
        val componentPath = components.joinToString(".")

        // With components [a, b] and event "open", the name is "a.b.open". With no components, the
        // name is just "open". Values from configure are added last, so they replace bundle
        // entries that have the same key.
        return EventData2(
            name = if (componentPath.isEmpty()) eventName else componentPath + '.' + eventName,
            // bundle entries with null values are skipped
            params = bundle.keySet().asSequence()
                .mapNotNull { key -> bundle.get(key)?.let { key to it } }
                .toMap()
                .plus(configure?.let { EventBuilder().apply(it).values } ?: emptyMap())
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order must match createFromParcel.
        dest.writeStringList(components)
        dest.writeBundle(bundle)
    }

    companion object {
        private const val NAVIGATION_PATH_PARAM = "navigation_path"
        private const val SCREEN_NAME_PARAM = "screen_name"
        private const val EVENT_SOURCE_PARAM = "event_source"
        private const val EVENT_POST_ANALYTICS_TIME_PARAM = "time"

        @JvmField
        val CREATOR: Parcelable.Creator<EventDataImpl> = ParcelCreator()

        private class ParcelCreator : Parcelable.Creator<EventDataImpl> {
            override fun createFromParcel(parcel: Parcel): EventDataImpl {
                val components = parcel.createStringArrayList()
                val bundle = parcel.readBundle(EventDataImpl::class.java.classLoader)
                return EventDataImpl(components!!, bundle!!)
            }

            override fun newArray(size: Int): Array<EventDataImpl?> {
                return arrayOfNulls(size)
            }
        }
    }

    class EventData2 internal constructor(
        private val name: String,
        private val params: Map<String, Any>
    ) : MetricaEvent {
        override fun getName() = name

        override fun getParams() = params
    }

    inner class ParamsBuilder : EventData.AttributeSink {

        /**
         * The clone keeps builder edits away from the original instance until build.
         */
        val bundle: Bundle = this@EventDataImpl.bundle.clone() as Bundle

        override fun putString(param: String, value: String) {
            bundle.putString(param, value)
        }

        /**
         * The value is always written under the "time" key, so a later call overwrites an earlier
         * one.
         */
        override fun putLong(value: Long) {
            bundle.putLong(EVENT_POST_ANALYTICS_TIME_PARAM, value)
        }

        override fun putBoolean(param: String, value: Boolean) {
            bundle.putBoolean(param, value)
        }

        /**
         * copy runs on the enclosing instance, keeping its components with the edited bundle.
         */
        fun build(): EventDataImpl = copy(bundle = bundle)
    }
}
