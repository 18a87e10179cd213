package app.video

import androidx.recyclerview.widget.RecyclerView
import app.AppRun
import app.feed.postView
import app.ui.player.VideoItemViewHolder
import org.json.JSONObject
import stubs.backend.BackendServer
import stubs.video.VideoServer

/*
 * The home feed's video posts as the video tests set them up and read them.
 */

/**
 * Makes the posts [postIds] of the backend stand-in video posts streamed from [video]. The SDK's
 * holder, and so its video cache, outlives a test's app: streams that an earlier test cached (the
 * stand-in may get the same port again) are forgotten, or they would play from the cache.
 */
internal fun BackendServer.showVideos(video: VideoServer, vararg postIds: String) {
    holder.ListPlayerManagerHolder.cacheProvider?.instance()?.let { cache -> cache.keys.toList().forEach(cache::removeResource) }
    postIds.forEach { id -> feed.post(id)!!.videoUrl = video.streamUrl(id) }
}

/** The video page that the media slider of the post row at [position] shows. */
internal fun AppRun.videoPage(position: Int): VideoItemViewHolder {
    // A loaded machine may still be showing the feed's loading rows.
    settleUntil { runCatching { postView(position, "slider_pager") }.isSuccess }
    val pages = (postView(position, "slider_pager") as androidx.viewpager2.widget.ViewPager2).getChildAt(0) as RecyclerView
    return pages.findViewHolderForAdapterPosition(0) as VideoItemViewHolder
}

/** What the video page's binder holds as its shown state (playing, loading, error). */
internal fun VideoItemViewHolder.videoState(): app.ui.player.SliderVideoState {
    val field = app.player.observers.VideoBinder::class.java.getDeclaredField("state").apply { isAccessible = true }
    return (field.get(binder) as androidx.compose.runtime.State<*>).value as app.ui.player.SliderVideoState
}

/**
 * The video SDK event tracker's events (not the playback tracker's) sent so far for the stream of
 * [postId] (their source, or the created player's options): name and type.
 */
internal fun sdkTrackerEvents(postId: String) = holder.ListPlayerManagerHolder.telemetry!!.eventTracker.sender.sent
    .map(::JSONObject)
    .filter { event -> (event.optJSONObject("source") ?: event.optJSONObject("data")?.optJSONObject("options"))?.optString("contentId") == "$postId-stream" }
    .map { it.getString("name") + "/" + it.getString("type") }

