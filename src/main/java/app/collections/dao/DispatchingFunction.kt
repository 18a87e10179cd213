/*
 * Runs one of eight callbacks picked by name: 0 through 6 each have a branch, and any other value
 * falls to the final one. Each branch casts args and value to the types it expects, so a
 * mismatched pairing throws ClassCastException. Only branches 5 and 6 return a new value; the rest
 * act through side effects and end at the trailing return of Unit.
 */
package app.collections.dao

import androidx.collection.ArrayMap
import android.graphics.Canvas
import android.view.View
import app.crop.TextStickerBrick
import app.feed.FeedEventHolder
import ads.AdsLoader
import app.collections.dao.loadPostItems
import app.post2.PostItemWithStreams
import com.yandex.passport.internal.ui.social.gimap.GimapTrackPreparer
import com.yandex.passport.internal.ui.social.gimap.GimapTrack
import com.yandex.rhythm.feed.impl.views.PostNavigationButtonView
import com.yandex.rhythm.image.error.ImageLoadException
import feed.items.FeedPostItem
import feed3.FeedPresenter2
import feed3.FeedViewController
import feed3.FeedViewState
import ui.colorpicker.ColorItem

/**
 * One function object shared by several callbacks; [name] selects the callback and [args] is its target.
 */
class DispatchingFunction(
    val name: Int, val args: Any
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (name) {
            0 -> {
                // The unchecked cast lets the map go straight to the loadPostItems extension on
                // FeedDao_Impl.
                val arrayMap = value as ArrayMap<String, ArrayList<PostItemWithStreams>>
                (args as FeedDao_Impl).loadPostItems(arrayMap)
            }
            1 -> {
                val colorItem = value as ColorItem.ToggleItem
                // Any alignment outside the three handled ones throws IllegalArgumentException
                // instead of being changed.
                val brick = args as TextStickerBrick
                // Cycles the alignment: start -> end -> center -> start
                val alignment = when ((brick.views() as TextStickerBrick.Views).editText.textAlignment) {
                    View.TEXT_ALIGNMENT_TEXT_START -> {
                        // Each branch also gives the toggle its own fixed itemId, so the toggle's
                        // id and the new alignment change in one step.
                        colorItem.itemId = 2131230854
                        View.TEXT_ALIGNMENT_TEXT_END
                    }
                    View.TEXT_ALIGNMENT_TEXT_END -> {
                        colorItem.itemId = 2131230852
                        View.TEXT_ALIGNMENT_CENTER
                    }
                    View.TEXT_ALIGNMENT_CENTER -> {
                        colorItem.itemId = 2131230853
                        View.TEXT_ALIGNMENT_TEXT_START
                    }
                    else -> throw IllegalArgumentException("Unknown align state")
                }
                (brick.views() as TextStickerBrick.Views).editText.textAlignment = alignment
                // Rebinds the whole adapter so the changed toggle is drawn again.
                brick.adapter.notifyDataSetChanged()
            }
            2 -> {
                // Copying keeps every other field of the incoming state and only clears isLoading.
                val pagerState = value as AdsLoader.State
                (args as AdsLoader).state = pagerState.copy(isLoading = false)
            }
            3 -> {
                val canvas = value as Canvas
                (args as (Canvas) -> Unit).invoke(canvas)
            }
            // With no listener set, the exception is dropped silently.
            4 -> {
                val exception = value as ImageLoadException
                (args as PostNavigationButtonView).imageLoadErrorListener?.invoke(exception)
            }
            5 -> {
                val viewState = value as FeedViewState
                val context = args as FeedViewController
                // The holder reuses the controller's eventData and reporter, and the event is
                // reported before the new state is returned.
                val eventHolder = FeedEventHolder(context.eventData, context.reporter)
                context.reporter.reportEvent2(context.eventData.withEvent("opened", null))
                return viewState.copy(feedSession = eventHolder)
            }
            6 -> {
                val gimapTrack = value as GimapTrack
                return (args as GimapTrackPreparer).prepareTrack(gimapTrack)
            }
            else -> {
                val viewState = value as FeedViewState
                val presenter = args as FeedPresenter2
                // Reads the first item past the visible range. For example, lastVisiblePosition 4
                // reads index 5. It yields null past the end or for an item that is not a
                // FeedPostItem.
                val postItem = viewState.items.getOrNull(presenter.lastVisiblePosition + 1) as? FeedPostItem
                val cachedId = postItem?.postContent?.postId
                val editor = presenter.preferences.prefs.edit()
                // A null id is stored as null, which SharedPreferences treats as removing the key.
                editor.putString("first_invisible_cached_post_id", cachedId)
                editor.apply()
            }
        }
        return Unit
    }
}
