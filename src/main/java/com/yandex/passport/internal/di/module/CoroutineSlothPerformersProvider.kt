/*
 * Maps switchId to one of four objects built from the single delegate: 0 hands back a
 * CoroutineDispatchersImpl, 1 builds an AppSignatureHashPerformer from a Context, 2 builds a
 * BouncerErrorView from an Activity, and any other id builds a SamlSsoPerformer from a
 * SlothActionReporter. Each get() asks delegate again, and branches 1 to 3 construct a new object
 * every time.
 */
package com.yandex.passport.internal.di.module

import android.app.Activity
import android.content.Context
import dagger.internal.Preconditions as ProvisionChecks
import com.yandex.passport.common.coroutine.CoroutineDispatchersImpl
import com.yandex.passport.internal.sloth.performers.AppSignatureHashPerformer
import com.yandex.passport.internal.ui.bouncer.error.BouncerErrorView
import com.yandex.passport.sloth.SlothActionReporter
import com.yandex.passport.sloth.command.performers.SamlSsoPerformer
import javax.inject.Provider

/** Provider that builds one of several bindings, chosen by [switchId]. */
class CoroutineSlothPerformersProvider(
    private val delegate: Provider<*>,
    private val switchId: Int,
) : Provider<Any> {
    override fun get(): Any =
        when (switchId) {
            0 -> {
                val impl = delegate.get() as CoroutineDispatchersImpl
                // Throws NullPointerException if delegate returns null, so this branch never
                // yields null.
                ProvisionChecks.checkNotNull(impl)
                impl
            }
            1 -> {
                val context = delegate.get() as Context
                AppSignatureHashPerformer(context)
            }
            2 -> {
                val activity = delegate.get() as Activity
                BouncerErrorView(activity)
            }
            else -> {
                val reporter = delegate.get() as SlothActionReporter
                SamlSsoPerformer(reporter)
            }
        }
}
