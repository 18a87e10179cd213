/*
 * Saves a badges config JSON to the storage's cache file, then stamps "last_update" with the
 * current time, and reports either success or the caught error.
 */
package com.yandex.passport.internal.badges

import com.yandex.passport.internal.report.BadgesEvent
import com.yandex.passport.internal.report.ThrowableMessageParam
import com.yandex.passport.internal.report.ThrowableParam

internal class CacheBadgesConfig(
    private val storage: BadgesStorage,
    private val configJson: String
) {

    suspend fun execute() {
        try {
            // The file is written first, so a failed write leaves the old timestamp in place; any
            // exception is reported and swallowed, never rethrown.
            storage.cacheFile.writeText(configJson)
            storage.preferences.edit()
                .putLong("last_update", storage.timeProvider.now())
                .commit()
            storage.badgesReporter.reportDefault(BadgesEvent.BadgesCacheUpdateSuccess.event)
        } catch (e: Exception) {
            storage.badgesReporter.reportVararg(BadgesEvent.BadgesCacheUpdateError.event, ThrowableParam(e), ThrowableMessageParam(e))
        }
    }
}
