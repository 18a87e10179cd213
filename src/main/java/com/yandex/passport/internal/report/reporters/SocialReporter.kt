/*
 * Reports social sign-in start and binding failure events, tagging each with a short provider name
 * looked up from the SocialConfiguration. The mutable provider field is read at send time, so
 * whatever it holds then, including null, is what gets sent.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.IsRelogin
import com.yandex.passport.internal.report.MethodParam
import com.yandex.passport.internal.report.SessionHashParam
import com.yandex.passport.internal.report.SocialReport
import com.yandex.passport.internal.report.SubtypeParam
import com.yandex.passport.internal.report.ThrowableParam

class SocialReporter(
    reporter: EventReporter,
    val feature: FeatureFlags
)  : BaseReporter(reporter) {
    override val isEnabled: Boolean get() = feature.isSocialReportingEnabled

    var provider: String? = null

    fun reportAuthStarted(
        socialConfiguration: SocialConfiguration,
        isJwtResult: Boolean,
        socialAuthMethod: String
    ) {
        reportVararg(
            SocialReport.Auth.Started.INSTANCE,
            SubtypeParam(socialConfiguration.providerNameOf),
            IsRelogin(isJwtResult),
            MethodParam(socialAuthMethod),
            SessionHashParam(provider),
        )
    }

    fun reportAuthError(socialConfiguration: SocialConfiguration, throwable: Throwable) {
        reportVararg(
            SocialReport.Binding.BindingFailed.INSTANCE,
            SubtypeParam(socialConfiguration.providerNameOf),
            ThrowableParam(throwable),
            SessionHashParam(provider)
        )
    }

    /**
     * Any type other than SOCIAL is looked up in the mail table, so one code can map two ways:
     * "gg" gives "g" for SOCIAL and "gmail" otherwise.
     */
    val SocialConfiguration.providerNameOf: String
        get() = ProviderMapper.mapProvider(providerCode(), type != SocialConfiguration.Type.SOCIAL)

    object ProviderMapper {
        fun mapProvider(providerCode: String, isMail: Boolean): String {
            val mappingTable = if (isMail) mailProviderNames else socialProviderNames
            // Unknown codes fall back to "other", and the containsKey check means the !! never
            // throws; for example "yh" gives "other" under SOCIAL and "yahoo" under mail.
            return if (mappingTable.containsKey(providerCode)) {
                mappingTable[providerCode]!!
            } else {
                "other"
            }
        }
    }

    companion object {
        private val socialProviderNames = mapOf(
            "fb" to "fb",
            "gg" to "g",
            "vk" to "vk",
            "ok" to "ok",
            "tw" to "tw",
            "mr" to "mr"
        )

        /**
         * Maps "other" to itself, which gives the same result as the fallback for unknown codes.
         */
        private val mailProviderNames = mapOf(
            "ms" to "ms",
            "gg" to "gmail",
            "mr" to "mail",
            "yh" to "yahoo",
            "ra" to "rambler",
            "other" to "other"
        )
    }
}
