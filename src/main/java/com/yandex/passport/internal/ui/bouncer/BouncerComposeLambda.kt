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
    /**
     * Takes three untyped arguments and casts them by `$id`. A wrong type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when(`$id`) {
            // Returns the captured View unchanged. Only the first argument's type is checked here.
            0 -> {
                val p1 = p1 as Context
                val p2 = (p2 as Number).toInt()
                @Suppress("UNUSED_VARIABLE")
                val p3 = (p3 as Number).toInt()
                return (`$capture` as View)
            }
            else -> {
                val p1 = p1 as G0.k_2
                val p2 = p2 as u0.l_2
                @Suppress("UNUSED_VARIABLE")
                val p3 = (p3 as Number).toInt()
                // Every start marker must be matched by p2.E() before the return.
                p2.K(1980580247)
                val configuration = p2.C(g1.r0_2.f_4) as A1.d_2
                var windowMetrics = p2.u()
                val empty = u0.l_2.a_2.a
                // A stored value equal to the shared empty marker means nothing is kept yet. The
                // value is created once and stored, and later calls reuse it.
                if (windowMetrics === empty) {
                    windowMetrics = u0.r0_2.f(A1.o_2(0L), u0.u1_2.a)
                    p2.n(windowMetrics)
                }
                val state = windowMetrics as u0.q0_2
                val wishSource = `$capture` as n0.W_2
                val wishSourceChanged = p2.w(wishSource)
                var rememberedInsets = p2.u()
                // Rebuilt when the captured wish source differs from the stored one, so the stored
                // callback never holds a stale source.
                if (wishSourceChanged || rememberedInsets === empty) {
                    rememberedInsets = SlothComposeLambda(wishSource, 2, state)
                    p2.n(rememberedInsets)
                }
                val bouncerInsets = rememberedInsets as Function0<*>
                val configurationChanged = p2.J(configuration)
                var rememberedMatrix = p2.u()
                // Rebuilt only when the configuration changes. Otherwise the same function
                // instance is reused.
                if (configurationChanged || rememberedMatrix === empty) {
                    rememberedMatrix = n0.Y_2(configuration, state)
                    p2.n(rememberedMatrix)
                }
                val alphaMatrix = rememberedMatrix as Function1<*, *>
                n0.I_2.a_6
                val noRippleClickable = G0.j_2.a(p1, g1.J0_2.a_6, n0.J_2(bouncerInsets, alphaMatrix))
                p2.E()
                return noRippleClickable
            }
        }
    }
}
