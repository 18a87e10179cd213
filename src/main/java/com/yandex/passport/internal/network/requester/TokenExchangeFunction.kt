/*
 * Bundles three callbacks in one function object, selected by variant, over four generic slots
 * whose types depend on it. Variant 0 fills a FormRequestBuilder for a token request with
 * grant_type "x-token". Variant 1 has a content binder bind a content view to a model, and any
 * other variant has a widget binder bind a widget view. Variants 1 and else keep the context and
 * model in opposite slots.
 */
package com.yandex.passport.internal.network.requester

import binding.ContentBinder
import com.yandex.passport.common.network.FormRequestBuilder
import core.BindingContext
import model.ContentModel
import model.WidgetModel
import views.ContentView
import views.WidgetView
import widgets.WidgetBinder

// [variant] picks which of the bundled callbacks runs.
class TokenExchangeFunction(
    val target: Any?,
    val subject: Any?,
    val scope: Any?,
    val extra: Any?,
    val variant: Int,
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (variant) {
            0 -> {
                val builder = p as FormRequestBuilder
                builder.addPathSegment("/1/token")
                // Params from target are added before the fixed fields.
                builder.addFields(target as Map<String, String>)
                builder.addField("grant_type", "x-token")
                builder.addField("access_token", subject as String)
                builder.addField("client_id", scope as String)
                builder.addField("client_secret", extra as String)
            }
            1 -> {
                val context = scope as BindingContext
                val model = extra as ContentModel
                (target as ContentBinder).bindContent(subject as ContentView, context, model)
            }
            else -> {
                val model = scope as WidgetModel
                val context = extra as BindingContext
                (target as WidgetBinder).bind(subject as WidgetView, model, context)
            }
        }
    }
}
