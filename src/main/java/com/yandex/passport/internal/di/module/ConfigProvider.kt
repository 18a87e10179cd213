package com.yandex.passport.internal.di.module

import android.content.Context
import dagger.internal.Preconditions as ProvisionChecks
import com.yandex.passport.internal.common.ApplicationDetailsProviderImpl
import com.yandex.passport.internal.flags.experiments.ExperimentsAppId
import javax.inject.Provider

/**
 * Serves two bindings by kind, and both read from sourceProvider.
 */
class ConfigProvider(
    val module: Any,
    val sourceProvider: Provider<*>,
    val kind: Int,
) : Provider<Any> {
    override fun get(): Any {
        return when (kind) {
            // The value is passed through requireProvided before it is returned.
            0 -> {
                val applicationDetails = sourceProvider.get() as ApplicationDetailsProviderImpl
                ProvisionChecks.checkNotNullFromProvides(applicationDetails)
                applicationDetails
            }

            else -> {
                // The app id is derived from the context's package name, so it differs for each
                // installed package.
                val context = sourceProvider.get() as Context
                val packageName = context.packageName
                ExperimentsAppId(packageName)
            }
        }
    }
}
