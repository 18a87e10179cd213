/*
 * Serves three bindings through switchId: 0 takes the TokenStorage from a DatabaseHelper, 1 wraps
 * a reporter in AnalyticsTrackerWrapper, and any other id resolves the forced crop aspect ratio
 * from Bundles. get() is typed Any? because the last branch may return null.
 */
package com.yandex.passport.internal.di.module

import android.os.Bundle
import dagger.internal.Preconditions as ProvisionChecks
import com.yandex.attachments.base.config.ForcedCropAspectRatio
import com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.database.TokenStorage
import holders.ValueHolder
import io.appmetrica.analytics.IReporterYandex
import javax.inject.Provider

/** Provider that builds one of several bindings, chosen by [switchId]. */
class DatabaseReporterCropProvider(
    private val module: Any,
    private val delegate: Provider<*>,
    private val switchId: Int,
) : Provider<Any?> {
    override fun get(): Any? =
        when (switchId) {
            0 -> {
                val databaseHelper = delegate.get() as DatabaseHelper
                module as DatabaseModule
                // The storage is read from the helper on every get(), and the null check below
                // makes a null storage fail here with NullPointerException.
                val tokenStorage: TokenStorage = databaseHelper.tokenStorage
                ProvisionChecks.checkNotNull(tokenStorage)
                tokenStorage
            }
            1 -> {
                val reporter = delegate.get() as IReporterYandex
                module as LoggingModule
                AnalyticsTrackerWrapper(reporter)
            }
            else -> {
                val args = (module as ValueHolder<*>).value as Bundle
                val savedState = (delegate as ValueHolder<*>).value as Bundle?
                val value = savedState?.getParcelable<ForcedCropAspectRatio>("forced_crop_aspect_ratio")
                // getParcelable yields null for a missing key, so args is used both when there is
                // no saved state and when the saved Bundle lacks the key; if both miss, null is
                // returned.
                value ?: args.getParcelable<ForcedCropAspectRatio>("arg_forced_crop_aspect_ratio")
            }
        }
}
