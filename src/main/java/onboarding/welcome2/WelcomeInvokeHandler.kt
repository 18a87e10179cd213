/*
 * Chooses one of four unrelated jobs by kind. Kind 0 tags a welcome analytics event, 1 applies
 * insets to two toolbars, 2 rebuilds a main-feed state around a new feed mode, and any other value
 * handles a post's business-profile click. The target and argument are cast to the types each
 * branch expects, so a kind paired with the wrong objects fails with a ClassCastException when
 * called.
 */
package onboarding.welcome2

import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.Insets
import analytics.EventBuilder
import app.profile.ui.applyToolbarInsets
import com.yandex.rhythm.feed.impl.FeedMode
import com.yandex.rhythm.feed.impl.main.MainFeedConfig
import com.yandex.rhythm.feed.impl.tracker.FeedUserActionEventSource
import com.yandex.rhythm.metrica.EventDataImpl
import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.post.PostMetadata
import com.yandex.rhythm.selfpage.mvi.BusinessConfig
import com.yandex.rhythm.selfpage.mvi.OpenId
import feed.search.MainFeedModel
import feed.search.MainFeedScreen
import feed.search.MainFeedState
import feed3.FeedAction
import feed3.FeedPresenter2
import feed3.FeedViewState
import onboarding.welcome.ui.WelcomeScreenConfig

// One-argument function shared by several call sites; [kind] selects which one runs.
class WelcomeInvokeHandler(
    private val target: Any?,
    private val kind: Int,
    private val argument: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(param1: Any?): Any? =
        when (kind) {
            0 -> {
                val builder = param1 as EventBuilder
                target as WelcomeOnboardingModel
                // A null screen type throws. Every non-null type gets the same tag, so the value
                // itself is not read here.
                if ((argument as WelcomeScreenConfig.Type?) == null) {
                    throw NoWhenBranchMatchedException()
                }
                builder.put("welcome_optional_login", "screen_type")
                Unit
            }
            1 -> {
                val insets = param1 as Insets
                applyToolbarInsets(target as Toolbar, argument as Toolbar, insets)
                Unit
            }
            2 -> {
                val state = param1 as MainFeedState
                val model = target as MainFeedModel
                val config: MainFeedConfig = model.config
                val feed = FeedMode.MainFeed(
                    config.firstPostId,
                    config.pushPayload,
                    config.pushId,
                    argument as String?,
                )
                val eventData: EventDataImpl = model.eventData
                // Only the feed is replaced; copy keeps every other field of the state.
                state.copy(feed = MainFeedScreen(feed, eventData))
            }
            else -> {
                val state = param1 as FeedViewState
                val action = argument as FeedAction.PostProfileClick
                val metadata: PostMetadata = action.post
                val presenter = target as FeedPresenter2
                // If the post is no longer in the state or has no business, nothing happens and
                // Unit is returned.
                val post = FeedPresenter2.findPost(state, metadata.id)
                if (post != null) {
                    val business = post.business
                    if (business != null) {
                        // The click is tracked before the canOpenProfile check, so it is counted
                        // even when the profile is not opened.
                        presenter.sendPostEvent(post, "clicked", arrayOf("business"), false)
                        val postMetadata: PostMetadata = action.post
                        if (presenter.feedConfig.canOpenProfile) {
                            val id = OpenId.BusinessPublicId(business.publicId)
                            val eventData: EventData = presenter.baseEventData
                            val source = FeedUserActionEventSource
                            presenter.navigateTo(BusinessConfig(id, eventData, postMetadata, source))
                        }
                    }
                }
                Unit
            }
        }
}
