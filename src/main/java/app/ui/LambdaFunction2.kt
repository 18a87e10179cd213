/*
 * Wraps several two-argument actions in one `Function2`, and `kind` selects the action. Kind 0 is
 * a step that takes a running count and one coroutine context element. It checks that element
 * against the collector's context and throws when the job does not descend from the collecting
 * job. Kind 1 scrolls a feed back to the top after an insertion that changed the item count, when
 * no post or ad appears in the first `count` items. The last branch forwards insets to a callback
 * and passes the window insets snapshot through.
 */
package app.ui

import com.yandex.rhythm.feed.impl.rv.FeedAdapterFactory
import com.yandex.rhythm.feed.impl.rv.FeedRecyclerViewStateManager
import coroutines.ChildJobHandle
import coroutines.JobCancellation
import coroutines.JobCore
import coroutinescope.ScopedCoroutine
import feed.items.ErrorItem
import feed.items.FeedAdItem
import feed.items.FeedPostItem
import feed.items.FooterItem
import feed.items.LoadingItem
import feed.items.ShimmerItem
import insetgraphics.InsetValues
import windowinsets.WindowInsetsSnapshot
import kotlin.coroutines.CoroutineContext

class LambdaFunction2(
    val kind: Int,
    val target: Any,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // A non-job element must be the identical instance found under its key in the collector's
        // context, or `Int.MIN_VALUE` is returned. If results are fed back as the next count, that
        // value stays far below any real count.
        0 -> run {
            val count = p1 as Int
            val element = p2 as CoroutineContext.Element
            val key = element.key
            val collectElement = (target as SafeEmitCollector).collectContext[key]
            val isStillIn = key === JobCancellation.Key
            if (!isStillIn) {
                if (element !== collectElement) Int.MIN_VALUE else count + 1
            } else {
                val previousChild = collectElement as JobCancellation?
                var expectedChild: JobCancellation? = element as JobCancellation
                // walk up through scoped coroutines until the collecting job is reached
                while (expectedChild != null && expectedChild !== previousChild && expectedChild is ScopedCoroutine) {
                    // A missing parent handle yields null, which ends the walk.
                    expectedChild = (JobCore.parentHandleUpdater.get(expectedChild) as ChildJobHandle?)?.parent
                }
                // The walk reached a non-scoped job, or null, other than the collecting job. The
                // emission therefore came from a different coroutine, and `error` throws
                // IllegalStateException.
                if (expectedChild !== previousChild) {
                    error(
                        "Flow invariant is violated:\n" +
                            "\t\tEmission from another coroutine is detected.\n" +
                            "\t\tChild of $expectedChild, expected child of $previousChild.\n" +
                            "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                            "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    )
                }
                // When the collector has no job, the walk must have reached null to get here, and
                // the count is returned unchanged. Otherwise a matching job adds one.
                if (previousChild == null) count else count + 1
            }
        }

        // Nothing happens when the current item count equals `expectedSize`. `slice` throws if
        // `count` exceeds the number of items.
        1 -> run {
            val count = p1 as Int
            val expectedSize = p2 as Int
            val ui = (target as FeedAdapterFactory).itemsInsertCallback
            val allItems = (ui.recyclerViewStateManager.get() as FeedRecyclerViewStateManager).items
            if (allItems.size != expectedSize) {
                val itemsInRange = allItems.slice(0 until count)
                var foundSkippable = false
                for (item in itemsInRange) {
                    // For example, Loading, Error and Footer with count 3 contain no post or ad,
                    // so the list scrolls to position 0. Any item type not listed here throws
                    // NoWhenBranchMatchedException.
                    when {
                        item == ErrorItem -> continue
                        item is FeedPostItem || item == FeedAdItem -> { foundSkippable = true; break }
                        item == LoadingItem || item == ShimmerItem || item == FooterItem -> continue
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                if (!foundSkippable) {
                    ui.recyclerView.scrollToPosition(0)
                }
            }
            Unit
        }

        else -> {
            val insets = p1 as InsetValues
            val windowInsets = p2 as WindowInsetsSnapshot
            (target as Function1<InsetValues, Any?>).invoke(insets)
            windowInsets
        }
    }
}
