/*
 * Holds the API, cache helper, event bus, dispatcher and error reporter that
 * DeleteCollectionContinuation reaches through its helper.
 */
package collections.data

import app.network.api.CollectionsApi
import app.collection3.CollectionErrorReporter
import kotlinx.coroutines.CoroutineDispatcher as CoroutineDispatchers

class CollectionsDeleteHelper(
    val collectionsApi: CollectionsApi,
    val cacheHelper: CollectionsCacheHelper,
    val observer: CollectionsEventBus,
    val dispatcher: CoroutineDispatchers,
    val collectionErrorReporter: CollectionErrorReporter,
)
