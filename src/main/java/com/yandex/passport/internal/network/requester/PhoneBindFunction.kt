/*
 * Bundles three callbacks in one function object over six generic slots whose types depend on
 * variant. Variant 0 fills a FormRequestBuilder for a phone-bind submit request, with an OAuth
 * header from target and five form fields. Variant 1 hands a view, a binding context, a drawable
 * and two lists to a background binder. Any other variant passes a view, item and style models and
 * two resolvers to a style binder.
 */
package com.yandex.passport.internal.network.requester

import android.graphics.drawable.Drawable
import android.view.View
import binding.BackgroundBinder
import binding.ViewStyleBinder
import com.yandex.passport.common.network.FormRequestBuilder
import core.BindingContext
import expression.ValueResolver
import model.ItemModel
import model.StyleModel

// [variant] picks which of the bundled callbacks runs.
class PhoneBindFunction(
    val target: Any?,
    val subject: Any?,
    val scope: Any?,
    val extra: Any?,
    val primary: Any?,
    val secondary: Any?,
    val variant: Int,
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (variant) {
            0 -> {
                val builder = p as FormRequestBuilder
                builder.addPathSegment("/2/bundle/phone/bind_simple_or_confirm_bound/submit/")
                builder.addHeader("Ya-Consumer-Authorization", "OAuth " + (target as String))
                builder.addField("number", subject as String)
                builder.addField("display_language", scope as String)
                builder.addField("country", extra as String)
                builder.addField("track_id", primary as String)
                builder.addField("gps_package_name", secondary as String)
            }
            1 -> {
                // The drawable and both lists are cast to nullable types, so a null in these slots
                // is passed through to the binder instead of failing the cast.
                val firstList = primary as List<*>?
                val secondList = secondary as List<*>?
                (target as BackgroundBinder).applyBackground(subject as View, scope as BindingContext, extra as Drawable?, firstList, secondList)
            }
            else -> {
                (target as ViewStyleBinder).applyStyle(
                    subject as View,
                    scope as ItemModel,
                    extra as StyleModel,
                    primary as ValueResolver,
                    secondary as ValueResolver,
                )
            }
        }
    }
}
