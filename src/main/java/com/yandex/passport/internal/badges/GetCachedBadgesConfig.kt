/*
 * Reads the cached badges config JSON as text. When the read throws, for example because no cache
 * file exists yet, it reports the error and returns null.
 */
package com.yandex.passport.internal.badges

import com.yandex.passport.internal.report.BadgesEvent
import com.yandex.passport.internal.report.ThrowableMessageParam
import com.yandex.passport.internal.report.ThrowableParam

internal class GetCachedBadgesConfig(
    private val storage: BadgesStorage
) {

    suspend fun execute(): String? {
        return try {
            storage.cacheFile.readText()
        } catch (e: Exception) {
            storage.badgesReporter.reportVararg(BadgesEvent.BadgesGetCacheError.event, ThrowableParam(e), ThrowableMessageParam(e))
            null
        }
    }
}
