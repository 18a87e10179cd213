/*
 * Builds this app's badge list from the cached badges config. The JSON is read on the IO
 * dispatcher and decoded. It is then narrowed to the app entry whose platform is "android" and
 * whose package matches this app's package name. Each badge id listed there is resolved to its
 * specification by name. An empty list comes back when there is no cache, when the cache cannot be
 * decoded, or when no app entry matches.
 */
package com.yandex.passport.internal.badges

import usecase.UseCase
import android.content.Context
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.network.backend.NetworkJson
import com.yandex.passport.internal.network.backend.requests.GetBadgesSpecificationRequest
import com.yandex.passport.internal.report.BadgesEvent
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException

internal class LoadBadgesUseCase(
    coroutineDispatchers: CoroutineComponent,
    private val context: Context,
    private val storage: BadgesStorage,
) : UseCase<Unit, List<BadgeInfo>>(coroutineDispatchers.mainDispatcher) {

    override suspend fun run(params: Unit): List<BadgeInfo> {
        return loadBadges()
    }

    private suspend fun loadBadges(): List<BadgeInfo> {
        val configJson = withContext(storage.coroutineDispatchers.ioDispatcher) {
            GetCachedBadgesConfig(storage).execute()
        } ?: return emptyList()
        // Only SerializationException is caught here; the cache is then reported corrupted and
        // cleared, so the next read finds no file and returns an empty list.
        val badgesConfig = try {
            NetworkJson.json.decodeFromString(GetBadgesSpecificationRequest.Result.serializer(), configJson)
        } catch (e: SerializationException) {
            storage.badgesReporter.reportDefault(BadgesEvent.BadgesCacheCorrupted.event)
            withContext(storage.coroutineDispatchers.ioDispatcher) {
                storage.notifyBadgesConfigCorrupted()
            }
            return emptyList()
        }

        val appInfo = context.packageName
        // When several entries match, find takes the first one.
        val appConfig = badgesConfig.appsConfiguration.find { it.platform == "android" && it.`package` == appInfo }

        // Later specifications with the same id replace earlier ones
        val specifications = badgesConfig.badgesSpecification.associateBy { it.name }
        // Ids with no specification are dropped, and the output order follows the app's badge
        // list; the light and dark maps keep the icon keys in the same order.
        return appConfig?.badges?.mapNotNull { id ->
            specifications[id]?.let {
                BadgeInfo(
                    it.name,
                    it.strings,
                    it.icons.mapValuesTo(LinkedHashMap()) { item -> item.value.light },
                    it.icons.mapValuesTo(LinkedHashMap()) { item -> item.value.dark }
                )
            }
        } ?: emptyList()
    }

    companion object {
        /** [run] as the static that its Java resume frame calls (the compiler's own is synthetic). */
        @JvmStatic
        @JvmName("run\$suspendImpl")
        suspend fun runFromFrame(useCase: LoadBadgesUseCase) = useCase.run(Unit)
    }
}
