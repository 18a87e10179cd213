package collections.data

/** Suspending form of [CollectionsEventBus.emit] for Kotlin callers. */
suspend fun CollectionsEventBus.emit(collectionIds: List<String>) = flow.emit(collectionIds)
