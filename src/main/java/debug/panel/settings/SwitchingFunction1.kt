/*
 * One function object whose branch is fixed by the kind given at construction. Each branch casts
 * the argument and payload to its own types, so a mismatch throws ClassCastException. Some
 * branches return a new value, and the rest act on the payload and return Unit.
 */
package debug.panel.settings

import analytics.EventBuilder
import app.auth.AuthState
import app.collections.dao.BusinessProfileDao
import app.feed.RegularFeedLoadersHandler
import app.feed.refreshOnPull
import feed3.FeedViewState
import kotlinx.coroutines.launch
import app.ui.player.ImageItemViewHolder
import cache.DiskCache
import com.yandex.rhythm.collections.model.Collection
import com.yandex.rhythm.image.error.ImageLoadException
import com.yandex.rhythm.post.PostMetadata
import debugpanel.DebugPanelViewState.SettingsViewState
import profile.ProfileViewState
import profile.profileUrl
import java.io.IOException
import android.os.CancellationSignal

internal class SwitchingFunction1(
    private val kind: Int,
    val payload: Any?
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        return when (kind) {
            // Kind 0 sets currentSetting to the payload, which may be null.
            0 -> {
                val item = p1 as SettingsViewState
                item.copy(
                    currentSetting = payload as FeatureSetting?
                )
            }
            // Kind 1 hands the load error to the holder's error handler and then signals content
            // ready; a null callback is skipped.
            1 -> {
                val error = p1 as ImageLoadException
                val holder = payload as ImageItemViewHolder
                holder.errorHandler?.invoke(error)
                holder.onContentReady?.invoke()
                Unit
            }
            // Kind 2 adds the post id, the position, and whether productsIds holds anything; a
            // null or empty list gives false.
            2 -> {
                val json = p1 as EventBuilder
                val metadata = payload as PostMetadata
                json.put(metadata.postId, "post_id")
                json.put(metadata.position, "post_position")
                json.put(!metadata.productsIds.isNullOrEmpty(), "has_products")
                Unit
            }
            // Kind 3 launches refreshOnPull in the handler's scope and returns without waiting for
            // it.
            3 -> {
                val state = p1 as FeedViewState
                val context = payload as RegularFeedLoadersHandler
                context.scope.launch { context.refreshOnPull() }
                Unit
            }
            4 -> {
                val collection = p1 as Collection
                payload as Collection
            }
            5 -> {
                val collectionDao = p1 as BusinessProfileDao
                // The payload must be a list of business ids.
                collectionDao.findByBusinessIds(payload as List<String>)
            }
            6 -> {
                val t = p1 as Throwable
                val cancellationSignal = payload as CancellationSignal
                // Kind 6 cancels the payload signal whatever the throwable is.
                cancellationSignal.cancel()
                Unit
            }
            7 -> {
                val e = p1 as IOException
                val cache = payload as DiskCache
                cache.hasJournalErrors = true
                Unit
            }
            else -> {
                // Any kind not matched above, negative ones included, lands here. Only a logged-in
                // account yields a loginProfileUrl; logged-out and unknown give null.
                val state = p1 as ProfileViewState
                state.copy(
                    loginProfileUrl = when (val accountState = payload as AuthState) {
                        is AuthState.LoggedOut -> null
                        is AuthState.LoggedIn -> accountState.account.profileUrl()
                        AuthState.Unknown -> null
                    }
                )
            }

        }
    }
}
