/*
 * Bundles three callbacks behind one function object, chosen by variant, using target and argument
 * as slots whose types depend on it. Variant 0 fills a FormRequestBuilder for an authorize-commit
 * request. Variant 1 maps a string id to a view id for the right-focus neighbour. Any other
 * variant sets a slider's maximum and refreshes it.
 */
package com.yandex.passport.internal.network.requester

import android.view.View
import binding.SubscriptionFlowHolder
import com.yandex.passport.common.network.FormRequestBuilder
import core.ViewIdProvider
import views.SliderView

// [variant] picks which of the bundled callbacks runs.
class CallbackFunction(
    val target: Any?,
    val variant: Int,
    val argument: Any?,
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (variant) {
            0 -> {
                val builder = p as FormRequestBuilder
                builder.addPathSegment("/2/authorize/commit")
                builder.addHeader("Ya-Consumer-Authorization", "OAuth " + (target as String))
                builder.addField("request_id", argument as String)
            }
            1 -> {
                val id = p as String
                val viewId = (argument as ViewIdProvider).getViewId(id)
                (target as View).setNextFocusRightId(viewId)
            }
            else -> {
                // Going through Long truncates first, so 7.9 becomes 7 and then 7.0f.
                val maxValue = (p as Number).toLong().toFloat()
                val slider = target as SliderView
                slider.setMaxValue(maxValue)
                (argument as SubscriptionFlowHolder).refresh(slider)
            }
        }
    }
}
