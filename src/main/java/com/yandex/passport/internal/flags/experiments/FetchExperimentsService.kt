/*
 * Background job that fetches experiments for one environment and falls back to production when
 * the intent's environment is missing or cannot be read.
 */
package com.yandex.passport.internal.flags.experiments

import android.content.Intent
import androidx.core.app.JobIntentService
import com.yandex.passport.common.util.runBlockingSafe
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.experimentsFetcher

internal class FetchExperimentsService : JobIntentService() {

    override fun onHandleWork(intent: Intent) {
        // Any throwable from reading the extra is reported and becomes null. The elvis then maps
        // null to PRODUCTION.
        val environment = try {
            intent.getParcelableExtra<Environment>("environment")
        } catch (e: Throwable) {
            PassportDi.getPassportProcessGlobalComponent().analyticsTrackerWrapper.reportError(e)
            null
        } ?: Environment.PRODUCTION

        // Blocks until fetch finishes, because JobIntentService treats the work as done once
        // onHandleWork returns.
        runBlockingSafe {
            PassportDi.getPassportProcessGlobalComponent().experimentsFetcher.fetch(environment)
        }
    }

    companion object {
        const val JOB_ID = 0
    }
}
