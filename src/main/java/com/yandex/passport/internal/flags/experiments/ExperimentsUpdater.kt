package com.yandex.passport.internal.flags.experiments

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.yandex.passport.common.SystemTimeProvider
import com.yandex.passport.common.coroutine.ActivityScopeFactory
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.permission.PermissionChecker
import com.yandex.passport.internal.Environment

/**
 * Starts a fetch of the experiments for an environment; the fetch itself runs in
 * [FetchExperimentsService], which stores what it gets for [experimentsHolder] to read.
 */
internal class ExperimentsUpdater(
    val experimentsHolder: ExperimentsHolder,
    val timeProvider: SystemTimeProvider,
    val permissionChecker: PermissionChecker,
    val settings: Settings
) {

    /** Why a fetch was asked for. */
    enum class Reason {
        INITIALIZATION,
    }

    class Settings(
        val context: Context,
        val coroutineScopes: ActivityScopeFactory,
        val coroutineDispatchers: CoroutineDispatchers
    )

    fun updateExperiments(reason: Reason, environment: Environment) {
        val intent = Intent()
            .putExtra("environment", environment)
            .putExtra("reason", reason.name)
        JobIntentService.enqueueWork(
            settings.context,
            FetchExperimentsService::class.java,
            FetchExperimentsService.JOB_ID,
            intent
        )
    }
}
