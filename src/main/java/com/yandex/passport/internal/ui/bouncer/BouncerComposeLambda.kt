/*
 * Implements a three-argument function whose body is chosen by the integer id. Id 0 casts and
 * ignores its arguments and returns the captured object as a View. Any other id treats the capture
 * as the wish source and builds a modifier, storing derived values in the composer and reusing
 * them unless their inputs report a change.
 */
package com.yandex.passport.internal.ui.bouncer

import android.content.Context
import android.view.View
import com.yandex.passport.sloth.ui.SlothComposeLambda
import kotlin.jvm.internal.Lambda

// Two lambda bodies share this class; the id picks which one runs.
class BouncerComposeLambda(
        val `$id`: Int,
        val `$capture`: Any
    ) : Lambda<Any?>(3),
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when(`$id`) {
            // The casts run eagerly, so a wrong argument type throws ClassCastException even
            // though the values go unused.
            0 -> {
                val context = p1 as Context
                val defStyleAttr = (p2 as Number).toInt()
                @Suppress("UNUSED_VARIABLE")
                val defStyleRes = (p3 as Number).toInt()
                return (`$capture` as View)
            }
            else -> {
                val modifier = p1 as G0.k_2
                val composer = p2 as u0.l_2
                @Suppress("UNUSED_VARIABLE")
                val changed = (p3 as Number).toInt()
                // Every start marker must be matched by composer.E() before the return.
                composer.K(1980580247)
                val configuration = composer.C(g1.r0_2.f_4) as A1.d_2
                var windowMetrics = composer.u()
                val empty = u0.l_2.a_2.a
                // The stored value is compared by identity with the empty sentinel, and only then
                // is a new state created and written back, so later invocations reuse it.
                if (windowMetrics === empty) {
                    windowMetrics = u0.r0_2.f(A1.o_2(0L), u0.u1_2.a)
                    composer.n(windowMetrics)
                }
                val state = windowMetrics as u0.q0_2
                val wishSource = `$capture` as n0.W_2
                val wishSourceChanged = composer.w(wishSource)
                var rememberedInsets = composer.u()
                // Rebuilt when composer.w reports the wish source changed or when nothing was
                // stored yet.
                if (wishSourceChanged || rememberedInsets === empty) {
                    rememberedInsets = SlothComposeLambda(wishSource, 2, state)
                    composer.n(rememberedInsets)
                }
                val bouncerInsets = rememberedInsets as Function0<*>
                val configurationChanged = composer.J(configuration)
                var rememberedMatrix = composer.u()
                // Same rebuild rule, keyed on configuration instead of the wish source.
                if (configurationChanged || rememberedMatrix === empty) {
                    rememberedMatrix = n0.Y_2(configuration, state)
                    composer.n(rememberedMatrix)
                }
                val alphaMatrix = rememberedMatrix as Function1<*, *>
                n0.I_2.a_6
                // The resulting modifier is built anew on every invocation, even when both
                // remembered values are reused.
                val noRippleClickable = G0.j_2.a(modifier, g1.J0_2.a_6, n0.J_2(bouncerInsets, alphaMatrix))
                composer.E()
                return noRippleClickable
            }
        }
    }
}
