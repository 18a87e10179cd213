/*
 * A single Function1 that runs one of several unrelated callbacks, chosen by arity, with
 * programDir holding the object acted on and p1 the value given at call time. Each branch casts
 * both to the types it expects, so a mismatched pair throws ClassCastException when invoked.
 * Branches 0 to 6 return Unit; any other arity reloads a PullToRefreshLoader and returns what
 * reloadWithLimit gives.
 */
package productbutton

import android.graphics.Bitmap
import analytics.EventBuilder
import app.image3.ImageHolder
import app.loader.impl.PullToRefreshLoader
import bitmap.BitmapSource
import buttonactions.ButtonActionsAction
import com.yandex.rhythm.feed.impl.products.model.PostProduct
import com.yandex.rhythm.feed.impl.products.view.PostProductBusinessButtonView
import com.yandex.rhythm.image.error.ImageLoadException
import conditions.ConditionChecker
import feed.FeedItemDelegate
import feed.delegates.DraftItemDelegate
import lambdas.StateUpdateLambda
import onboarding.events.WelcomeEvent
import onboarding.welcome2.WelcomeInvokeHandler
import onboarding.welcome2.WelcomeOnboardingModel
import onboarding.welcome2.WelcomeOnboardingViewState
import painter.ImageState

class DispatchLambda(
    val arity: Int,
    val programDir: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Values outside 0 to 6, negatives included, reach the else branch.
        return when (arity) {
            0 -> {
                // onImageError may be null, in which case the error is dropped.
                val exception = p1 as ImageLoadException
                (programDir as PostProductBusinessButtonView).onImageError?.onLoadError(exception)
                Unit
            }
            1 -> {
                // Reported under the fixed feed id LINEAR_FEED; branch 3 does the same for
                // DraftItemDelegate with COMPACT_LINEAR_FEED.
                val exception = p1 as Exception
                (programDir as FeedItemDelegate).errorReporter.reportFeedItemError(
                    feedId = "LINEAR_FEED",
                    filterId = programDir.filterProvider.filterId,
                    error = exception
                )
                Unit
            }
            2 -> {
                (p1 as EventBuilder).invoke((programDir as ButtonActionsAction.ButtonActionClick).actionId, "option_name")
                Unit
            }
            3 -> {
                val exception = p1 as ImageLoadException
                (programDir as DraftItemDelegate).errorReporter.reportFeedItemError(
                    feedId = "COMPACT_LINEAR_FEED",
                    filterId = programDir.filterProvider.filterId,
                    error = exception
                )
                Unit
            }
            4 -> {
                // Keys the product by its productId, replacing any product already stored under
                // that id.
                @Suppress("UNCHECKED_CAST")
                (p1 as MutableMap<String, PostProduct>).put(
                    (programDir as PostProduct).productId,
                    programDir
                )
                Unit
            }
            5 -> {
                // The cast only checks p1's type; the state itself is not read.
                p1 as WelcomeOnboardingViewState
                val model = programDir as WelcomeOnboardingModel
                // If the condition already holds, onboarding completes at once; otherwise the
                // opened event is tracked and setState gets a StateUpdateLambda carrying the same
                // event.
                if (ConditionChecker.isMet(model.condition)) {
                    model.complete()
                } else {
                    val event = WelcomeEvent.Opened
                    model.trackEvent("opened", emptyArray<String>(), WelcomeInvokeHandler(model, 0, event))
                    model.setState(StateUpdateLambda(6, event))
                }
                Unit
            }
            6 -> {
                val state = ImageState(BitmapSource(p1 as Bitmap))
                val holder = programDir as ImageHolder
                // The image is stored before onLoaded runs and loadState turns Loaded only after
                // it, so the callback sees the new image while loadState still holds its previous
                // value.
                holder.image.value = state
                holder.onLoaded?.invoke()
                holder.loadState.value = ImageHolder.LoadState.Loaded
                Unit
            }
            else -> {
                val state = p1 as PullToRefreshLoader.LoaderState
                (programDir as PullToRefreshLoader).reloadWithLimit(state)
            }
        }
    }
}
