/*
 * Opens the report flow for the current collection with the model's event data and the collection
 * user-action event source, and suspends until the flow returns a result.
 */
package app.feed.collections

import com.yandex.rhythm.feed.impl.collections.CollectionUserActionEventSource
import com.yandex.rhythm.report.api.navigation.ReportConfig
import com.yandex.rhythm.report.api.navigation.ReportMode
import kotlinx.coroutines.CoroutineScope

class ReportCollectionCoroutine(
    private val model: CollectionsFeedModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val collectionReportConfig = ReportConfig(
            mode = ReportMode.Collection(id = model.config.collectionId),
            eventData = model.eventData,
            eventSource = CollectionUserActionEventSource,
        )
        val result = model.navigator.navigateForResult(
            navigationData = collectionReportConfig
        )
        // The back stack is cleared only on a confirmed report; a null result or isReported false
        // leaves navigation unchanged.
        if (result?.isReported == true) {
            model.clearBackStack()
        }
    }
}
