/*
 * Supplies Sloth's choose-account dependency with analytics data: one suspend call builds the
 * app's analytics parameter map from the primary and secondary config values and adds the origin
 * when one is set, and the other returns the helper's UUID value.
 */
package com.yandex.passport.internal.sloth

import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.common.common.CommonConfig
import com.yandex.passport.internal.properties.Properties
import com.yandex.passport.sloth.dependencies.ChooseAccountDependency

internal class SlothAnalyticsProvider(
    private val analyticsHelper: AnalyticsHelper,
    private val applicationDetailsProvider: CommonConfig,
    private val properties: Properties
) : ChooseAccountDependency {
    override suspend fun requestAuthToken(): Map<String, String> {
        val appAnalyticsParams = analyticsHelper.getAnalyticsParams(
            applicationDetailsProvider.primary,
            applicationDetailsProvider.secondary
        )
        // The origin entry is added only when properties.origin is non-null and not blank;
        // otherwise the helper's map is returned unchanged, and the plus replaces any existing
        // "origin" key.
        return appAnalyticsParams.let { params ->
            properties.origin?.takeIf { it.isNotBlank() }?.let { origin ->
                params + mapOf("origin" to origin)
            } ?: params
        }
    }

    override suspend fun requestSessionCookie(): String? {
        val uid = analyticsHelper.getUuid()
        return uid?.value
    }
}
