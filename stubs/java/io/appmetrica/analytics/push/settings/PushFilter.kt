// Stand-in for the maker's push SDK (not the real SDK): decides whether a push is shown.
package io.appmetrica.analytics.push.settings

import io.appmetrica.analytics.push.model.PushMessage

fun interface PushFilter {
    fun filter(pushMessage: PushMessage): FilterResult

    class FilterResult private constructor(val shown: Boolean, val category: String?, val details: String?) {
        companion object {
            @JvmStatic
            fun show() = FilterResult(true, null, null)

            @JvmStatic
            fun silence(category: String, details: String?) = FilterResult(false, category, details)
        }
    }
}
