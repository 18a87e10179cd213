/*
 * Bundles four callbacks in one function object. Variant selects the branch, and target, subject
 * and scope are slots whose types depend on it. Variants 0 and 1 fill a FormRequestBuilder for a
 * phone-bind commit or a magic-link invalidate request, each with an OAuth header built from
 * target. Variant 2 turns an aligned model's two alignment expressions into a gravity for a
 * container, and any other variant applies a title style. The secondary constructors fix the
 * variant and put their arguments into the slot order that branch casts.
 */
package com.yandex.passport.internal.network.requester

import binding.BinderUtils
import binding.ContainerBinder
import com.yandex.passport.common.network.FormRequestBuilder
import expression.ValueResolver
import model.AlignedModel
import model.TitleModel
import views.GravityContainer
import views.TitledView

// [variant] picks which of the bundled callbacks runs.
class MultiStepFunction(
    val target: Any?,
    val subject: Any?,
    val scope: Any?,
    val variant: Int,
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (variant) {
            0 -> {
                val builder = p as FormRequestBuilder
                builder.addPathSegment("/2/bundle/phone/bind_simple_or_confirm_bound/commit/")
                builder.addHeader("Ya-Consumer-Authorization", "OAuth " + (target as String))
                builder.addField("track_id", subject as String)
                builder.addField("code", scope as String)
            }
            1 -> {
                val builder = p as FormRequestBuilder
                builder.addPathSegment("/1/bundle/auth/password/multi_step/magic_link/invalidate/")
                builder.addHeader("Ya-Consumer-Authorization", "OAuth " + (target as String))
                // Params from scope are added before track_id.
                builder.addFields(scope as Map<String, String>)
                builder.addField("track_id", subject as String)
            }
            2 -> {
                val model = subject as AlignedModel
                val horizontalAlignment = model.horizontalAlignment
                val resolver = scope as ValueResolver
                // Both alignment expressions are evaluated against the same resolver before they
                // are combined into one gravity value.
                val gravity = BinderUtils.toGravity(
                    horizontalAlignment.evaluate(resolver),
                    model.verticalAlignment.evaluate(resolver),
                )
                (target as GravityContainer).setGravity(gravity)
            }
            else -> BinderUtils.applyTitleStyle((target as TitledView).titleLayout, (subject as TitleModel).titleStyle, scope as ValueResolver)
        }
    }

    /**
     * Puts the access token, track id and params into target, subject and scope, matching the
     * casts in variant 1.
     */
    constructor(accessToken: String, trackId: String, params: Map<String, String>) : this(accessToken, trackId, params, 1)

    constructor(binder: ContainerBinder, view: GravityContainer, model: AlignedModel, resolver: ValueResolver) : this(view, model, resolver, 2)
}
