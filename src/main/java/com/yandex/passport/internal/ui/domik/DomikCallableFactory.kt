/*
 * Runs one of three actions chosen by the integer type, casting the untyped payload to whatever
 * that branch expects. Types 0 and 1 build registration fragments through
 * BaseDomikFragment.newInstance. Any other type refreshes a reporter's state and returns null. A
 * payload that does not match its type fails with ClassCastException.
 */
package com.yandex.passport.internal.ui.domik

import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.lite.LiteRegistrationFragment
import com.yandex.passport.internal.ui.domik.social.SocialRegistrationTrack
import com.yandex.passport.internal.ui.domik.social.start.SocialRegStartFragment
import kotlin.jvm.internal.Ref
import reporting.ReporterHolder
import reporting.ReporterState
import java.util.concurrent.Callable

class DomikCallableFactory(val type: Int, val payload: Any) : Callable<Any?> {

    override fun call(): Any? {
        when (type) {
            // Type 0 expects a Ref.ObjectRef whose element is a SocialRegistrationTrack, so it
            // needs one more unwrap than type 1.
            0 -> {
                return BaseDomikFragment.newInstance(
                    (payload as Ref.ObjectRef<*>).element as SocialRegistrationTrack
                ) {
                    SocialRegStartFragment()
                } as SocialRegStartFragment
            }
            1 -> {
                return BaseDomikFragment.newInstance(payload as AuthTrack) {
                    LiteRegistrationFragment()
                } as LiteRegistrationFragment
            }
            else -> {
                val reporterHolder = payload as ReporterHolder
                // Holding the holder's lock keeps the state read and update together against other
                // code synchronizing on the same holder. The update gets the current wall-clock
                // millis and the environment's user agent.
                synchronized(reporterHolder) {
                    val reporterState = reporterHolder.stateRef.get() as ReporterState
                    reporterState.update(
                        System.currentTimeMillis(),
                        reporterHolder.environmentRef.get().userAgent
                    )
                    return null
                }
            }
        }
    }
}
