package app.image

import android.content.Context

/** What an image loader is built for. */
class ImageLoadRequest {

    /** The context a loader and its memory cache are built from. */
    class ImageLoadSpec(@JvmField val context: Context)
}
