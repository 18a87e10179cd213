package com.yandex.passport.internal.di.module

import android.content.Context
import app.attach.editor.AppContextHolder
import dagger.internal.Preconditions as ProvisionChecks
import com.yandex.passport.common.SystemTimeProvider
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies
import holders.ValueHolder
import javax.inject.Provider

/**
 * Serves three bindings chosen by kind. kind 0 and kind 1 are handled explicitly; every other
 * value falls through to the context branch.
 */
class ServicesProvider(val kind: Int, val module: Any) : Provider<Any> {

    override fun get(): Any {
        return when (kind) {
            0 -> SystemTimeProvider()

            // flowSource is checked with requireProvided before it is returned, so an absent value
            // fails right here instead of later.
            1 -> {
                val slothDependencies = module as SlothDependencies
                val flowSource = slothDependencies.flowSource
                ProvisionChecks.checkNotNullFromProvides(flowSource)
                flowSource
            }

            else -> {
                // For the fallback kind, module must be a ValueHolder that holds a Context.
                val context = (module as ValueHolder<*>).value as Context
                AppContextHolder(context)
            }
        }
    }
}
