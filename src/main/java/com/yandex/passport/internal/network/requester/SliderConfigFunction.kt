/*
 * Bundles three callbacks in one function object. Variant selects the branch, and target, subject,
 * scope and extra are slots whose types depend on it. Variant 0 fills a FormRequestBuilder for an
 * after-login-restore request. Variant 1 evaluates horizontal and vertical alignment expressions
 * into a gravity for a layout. Any other variant sets or clears a slider's active tick-mark
 * drawable and then refreshes the slider through a holder.
 */
package com.yandex.passport.internal.network.requester

import android.graphics.drawable.Drawable
import binding.BinderUtils
import binding.SubscriptionFlowHolder
import com.yandex.passport.common.network.FormRequestBuilder
import expression.ValueExpression
import expression.ValueResolver
import model.DrawableModel
import model.HorizontalAlignment
import model.VerticalAlignment
import views.GravityLayout
import views.SliderView

// [variant] picks which of the bundled callbacks runs.
class SliderConfigFunction(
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
                builder.addPathSegment("/1/bundle/mobile/auth/after_login_restore/")
                builder.addField("track_id", target as String)
                builder.addField("uid", subject as String)
                builder.addField("firstname", scope as String)
                builder.addField("lastname", extra as String)
            }
            1 -> {
                val horizontal = subject as ValueExpression<*>
                val resolver = scope as ValueResolver
                // The evaluated results are cast to the alignment types, so an expression that
                // yields any other type throws ClassCastException.
                val gravity = BinderUtils.toGravity(
                    horizontal.evaluate(resolver) as HorizontalAlignment,
                    (extra as ValueExpression<*>).evaluate(resolver) as VerticalAlignment,
                )
                (target as GravityLayout).setGravity(gravity)
            }
            else -> {
                val holder = target as SubscriptionFlowHolder
                val drawableModel = extra as DrawableModel?
                val slider = subject as SliderView
                val drawable: Drawable?
                if (drawableModel != null) {
                    val displayMetrics = slider.resources.displayMetrics
                    drawable = BinderUtils.toDrawable(drawableModel, displayMetrics, scope as ValueResolver)
                } else {
                    drawable = null
                }
                slider.setActiveTickMarkDrawable(drawable)
                // The refresh runs after the drawable is set, whether or not it is null.
                holder.refresh(slider)
            }
        }
    }
}
