/*
 * Suspends until the provider's background database build finishes, then returns it.
 */
package app.collections.dao

import com.yandex.rhythm.db.Database

internal class DatabaseInitCoroutine internal constructor(private val provider: DatabaseProvider) {
    internal suspend fun run(): Database = provider.job.await()
}
