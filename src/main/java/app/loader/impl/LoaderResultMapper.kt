/*
 * Adapts a loaded cache chunk into a state-transition lambda that delegates to the loader's
 * cache-merge step.
 */
package app.loader.impl

import app.feed.model.ContentResult
import app.feed.model.DataChunk
import app.loader.impl.PullToRefreshLoader.LoaderState
import kotlin.jvm.internal.Ref

/**
 * chunk and contentResult are Ref holders, so invoke reads their element values at the moment it
 * runs, not when this object is built.
 */
class LoaderResultMapper<T, C : ContentResult>(
    val helper: PullToRefreshLoader<T, C>,
    val chunk: Ref.ObjectRef<DataChunk<C>>,
    val contentResult: Ref.ObjectRef<C>,
    val shouldSetPreloadCompleted: Any?
) : (LoaderState<T, C>) -> LoaderState<T, C> {
    override fun invoke(it: LoaderState<T, C>): LoaderState<T, C> {
        return helper.mergeCacheResult(
            hasMore = chunk.element.hasMore,
            contentResult = contentResult.element,
            oldState = it,
            shouldSetPreloadCompleted = shouldSetPreloadCompleted
        )
    }
}
