/*
 * Holds the bodies of several callbacks for business profiles, ads, text input, post creation,
 * reports and the feed. Each reads the captured [target] and [extra] alongside its argument. Cases
 * 3 and 5 return a new state built with copy. The other cases return Unit after changing model
 * fields, sending events or launching coroutines.
 */
package app.business.ui

import ads.AdsLoader
import analytics.EventBuilder
import app.businesses.BusinessesChanged
import app.businesses.RepositoryContract as BusinessesUpdate
import kotlinx.coroutines.launch
import logging.Logger
import feed3.DeletePostCoroutine
import feed3.FeedAction
import feed.items.FeedPostItem
import feed3.FeedPresenter2 as FeedModel
import feed3.FeedViewController
import feed3.FeedViewState
import app.report.model.ReportReason
import textinput.TextInputEvent
import textinput.TextInputModel
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.rhythm.business.post.create.CreatePostState
import com.yandex.rhythm.business.post.create.CreatePostModel
import com.yandex.rhythm.dialog.core.TextInputResult
import com.yandex.rhythm.feed.impl.products.model.PostProduct
import com.yandex.rhythm.selfpage.mvi.BusinessModel

// Several single-argument callbacks share this class; [caseId] selects the body that runs.
class SelfPageEffectLambda(
    val target: Any?,
    val caseId: Int,
    val extra: Any?,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        return when (caseId) {
            0 -> {
                val state = o as BusinessViewState
                val update = target as BusinessesUpdate
                // Only a BusinessesChanged update is handled; any other update type throws.
                if (update !is BusinessesChanged) {
                    throw NoWhenBranchMatchedException()
                }
                // The profile reloads only when the changed ids include the business being shown.
                if (update.ids.contains(state.businessId)) {
                    val model = extra as BusinessModel
                    model.scope.launch { model.loadProfile(false) }
                }
                Unit
            }
            1 -> {
                val ads = (o as AdsLoader.State).ads
                val loaded = extra as List<NativeAd>
                // New ads are appended after the pooled ones, so older ads are handed out first.
                // With 2 pooled and 3 loaded, the log reads 3 ads successfully loaded, poolSize =
                // 5.
                val pool = ads + loaded
                val newState = AdsLoader.State(pool, false)
                val loader = target as AdsLoader
                loader.state = newState
                if (Logger.isEnabled()) {
                    Logger.d("AdsLoader", loaded.size.toString() + " ads successfully loaded, poolSize = " + loader.state.ads.size)
                }
                Unit
            }
            2 -> {
                val model = target as TextInputModel
                val text = extra as String
                // The first validator that rejects the text decides the error shown.
                val error = model.constraints.firstNotNullOfOrNull { it.validate(text) }
                // On a validation error, the error goes to the view and no result is set, so only
                // text that passes every validator becomes the result.
                if (error != null) {
                    model.sendEvent(TextInputEvent.ShowInputError(error))
                } else {
                    model.setResult(TextInputResult(text))
                }
                Unit
            }
            3 -> {
                val model = target as CreatePostModel
                val update = extra as Function1<Any?, Any?>
                val state = o as CreatePostState
                // The update returns a new map, which is then stored back on the model, so the
                // model's map is replaced rather than edited while the update runs.
                val products = update.invoke(model.productsById) as Map<String, PostProduct>
                model.productsById = products
                // The state's product list follows the iteration order of the new map's values.
                val items = products.values.toList()
                state.copy(products = items)
            }
            4 -> {
                val event = o as EventBuilder
                event.put(target as String, "url")
                // The report reason's enum name is lowercased before it is recorded under type,
                // next to the URL recorded under url.
                val type = (extra as ReportReason).name.lowercase()
                event.put(type, "type")
                Unit
            }
            5 -> {
                var state = o as FeedViewState
                // While a delete is in flight, further requests return the state unchanged.
                // Otherwise a delete coroutine is launched for the captured post id and the flag
                // is set, so no second delete starts until the flag is cleared.
                if (!state.isDeletingItem) {
                    val model = target as FeedModel
                    model.scope.launch { DeletePostCoroutine(model, extra as String).run() }
                    state = state.copy(isDeletingItem = true)
                }
                state
            }
            else -> {
                val position = o as Int
                // Pairs the tapped media position with the post's id and dispatches them as a
                // select-media action.
                val action = FeedAction.SelectMedia(position, (extra as FeedPostItem).postContent.postId)
                (target as FeedViewController).dispatchAction(action)
                Unit
            }
        }
    }
}
