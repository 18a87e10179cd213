/*
 * Packs six unrelated single-argument callbacks into one Function1: the integer type picks the
 * branch, and receiver holds the captured object that branch needs. Types 0 to 4 each have their
 * own branch, and every other value, negative ones included, falls to the report-sending branch.
 * Each branch casts both p and receiver to the types it expects, so a mismatched pairing fails
 * with a ClassCastException when invoked. Only type 3 can return something other than Unit.
 */
package onboarding.about

import app.about.AboutAction
import app.about.AboutPresenter
import app.about.links.ScreenEvent
import analytics.EventBuilder
import app.feed.ImageLoadingCache
import app.feed.PostReactionChange
import app.feed.report.feedTypeName
import app.feed.report.reportImagePreloadError
import app.media.MediaType
import app.post2.PostItem
import app.post2.PostMedia
import com.yandex.rhythm.core.media.MediaInfo
import com.yandex.rhythm.core.media.MediaItem
import com.yandex.rhythm.image.error.ImageLoadException
import kotlinx.coroutines.launch
import report.ReportModel
import report.ReportViewState

// Single-argument callbacks, selected by type; receiver is the captured value
class AboutCallbacks(
    val type: Int,
    val receiver: Any
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * Because type is fixed at construction, a given instance always runs the same branch on every
     * call.
     */
    override fun invoke(p: Any?): Any? = when (type) {
        // Link click on the about screen
        0 -> {
            val link = p as ScreenEvent
            val presenter = receiver as AboutPresenter
            presenter.handleAction(AboutAction.LinkClick(link))
            Unit
        }
        // Reports a failed post image load
        1 -> {
            val error = p as ImageLoadException
            val cache = receiver as ImageLoadingCache
            // The entity type is fixed and resizersInfo is always empty, so every error from this
            // branch is tagged as a post image with the current feed type.
            cache.errorReporter.reporter.reportImagePreloadError(
                exception = error,
                entityType = "post",
                feedInfo = cache.filterProvider.feedSource.feedTypeName(),
                resizersInfo = mapOf()
            )
            Unit
        }
        // Post reaction analytics parameter
        2 -> {
            val builder = p as EventBuilder
            // The value written under the post_reaction key comes from the captured receiver, not
            // from the builder argument.
            builder.param((receiver as PostReactionChange).reaction, "post_reaction")
            Unit
        }
        // Maps post media to an uploaded media item, null when the post has no media
        3 -> {
            val post = p as PostItem
            // This when is an expression over post.media, so it must cover every PostMedia case.
            // Images pass no stream id, while videos use their first frame URL as the picture and
            // carry streamId.
            val cached = when (val media = post.media) {
                is PostMedia.ImageEntity -> MediaInfo(
                    post.id,
                    media.url,
                    media.width,
                    media.height,
                    MediaType.IMAGE,
                    null
                )
                is PostMedia.VideoEntity -> MediaInfo(
                    post.id,
                    media.firstFrameUrl,
                    media.width,
                    media.height,
                    MediaType.VIDEO,
                    media.streamId
                )
                PostMedia.Empty -> null
            }

            // A null MediaInfo short-circuits here, so an Empty post yields null instead of a
            // MediaItem.
            cached?.let { MediaItem.Uploaded(it) }
        }
        // Component event value parameter
        4 -> {
            val builder = p as EventBuilder
            builder.param(receiver as String, "value")
            Unit
        }
        // Sends the report while no success message is shown and suggests are loaded
        else -> {
            val state = p as ReportViewState
            val model = receiver as ReportModel
            if (state.showCreateSuccessMessage.not() && state.suggests != null) {
                // sendReport runs in a coroutine on the model's own scope, so invoke returns Unit
                // right away without waiting for the send, and cancelling that scope stops it.
                model.scope.launch {
                    model.sendReport(state)
                }
            }
            Unit
        }
    }
}
