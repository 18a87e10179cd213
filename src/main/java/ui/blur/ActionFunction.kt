/*
 * Packs several unrelated one-argument callbacks into one Function1 chosen by kind, with target as
 * the captured receiver and p1 as the argument, each cast to the type its branch expects. Kinds 3
 * and 6 return a state, the rest return Unit, and any kind past 6 logs a report reason.
 */
package ui.blur

import android.graphics.Canvas
import analytics.EventBuilder
import app.auth.BusinessAuthState
import app.collection.post.AddingProductPostModel
import app.feed.collections.CollectionsFeedModel
import app.feed.collections.CollectionsFeedState
import app.feed.collections.DeleteCollectionSuspendLambda
import app.feed.collections.InvokeRequestLambda
import app.loader.impl.PullToRefreshLoader
import app.profile.ui.ProfileState
import app.profile.ui.asLoggedIn
import app.report.ReportReason
import com.yandex.rhythm.business.post.create.CreatePostState
import com.yandex.rhythm.business.post.create.CreatePostModel
import com.yandex.rhythm.core.media.MediaItem
import kotlinx.coroutines.launch

class ActionFunction(val kind: Int, val target: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val canvas = p1 as Canvas
                val renderer = target as BlurRenderer

                // Replays the renderer's recorded content node onto the given canvas.
                canvas.drawRenderNode(renderer.contentNode)
                Unit
            }

            1 -> {
                val it = p1 as CreatePostState
                val model = target as CreatePostModel

                // The click is tracked before the state is saved with the flag set to true.
                model.trackEvent("clicked", arrayOf("draft"), null)
                model.savePost(it, true)
                Unit
            }

            2 -> {
                p1 as CollectionsFeedState
                val model = target as CollectionsFeedModel

                val deleteCollection = DeleteCollectionSuspendLambda(model)
                // Deletion is launched on the model's scope, so this returns at once; the incoming
                // state is only type-checked.
                model.coroutineScope.launch(block = InvokeRequestLambda(model, deleteCollection))
                Unit
            }

            3 -> {
                val it = p1 as PullToRefreshLoader.LoaderState
                val loader = target as PullToRefreshLoader

                // While a pull-to-refresh runs, the state is returned unchanged, so no second
                // reload starts.
                if (!it.ptrInProgress) {
                    loader.reloadWithLimit(it)
                } else {
                    it
                }
            }

            4 -> {
                val list = p1 as MutableList<MediaItem>
                val model = target as AddingProductPostModel

                list.addAll(model.config.mediaItems)
                Unit
            }

            5 -> {
                val logger = p1 as EventBuilder
                val state = target as BusinessAuthState

                // The auth state must be BusinessLoggedOut, or the cast fails.
                logger.put((state as BusinessAuthState.BusinessLoggedOut).hasAuthorizedAccount, "has_authorized_account")
                Unit
            }

            6 -> {
                val input = (p1 as ProfileState)
                    .asLoggedIn()

                // A state that is not logged in, or a null reducer result, leaves p1 as the
                // result.
                if (input != null) {
                    val reducer = target as (ProfileState.LoggedIn) -> ProfileState.LoggedIn?

                    reducer(input) ?: p1
                } else {
                    p1
                }
            }

            else -> {
                val logger = p1 as EventBuilder
                val reason = target as ReportReason

                logger.put(reason.name, "reasons")
                Unit
            }
        }
    }
}
