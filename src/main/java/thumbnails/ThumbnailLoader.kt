package thumbnails

import android.app.Activity
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.widget.ImageView
import app.image4.ImageFetcher

/**
 * Loads a video's first frame into an image view: the frame is read on the fetcher's executor and
 * set on the main thread. A video that can't be read leaves the view empty.
 */
class ThumbnailLoader(private val activity: Activity, private val fetcher: ImageFetcher) {

    fun load(uri: Uri, view: ImageView) {
        fetcher.executor.execute {
            val frame = runCatching {
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(activity, uri)
                    retriever.frameAtTime
                } finally {
                    retriever.release()
                }
            }.getOrNull()
            fetcher.mainHandler.post { view.setImageBitmap(frame) }
        }
    }
}
