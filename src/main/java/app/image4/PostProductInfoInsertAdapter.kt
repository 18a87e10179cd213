package app.image4

import android.widget.ImageView

/**
 * The fetcher's load of one uri: puts the bitmap into a view and/or hands it to a listener.
 */
class PostProductInfoInsertAdapter(fetcher: ImageFetcher, imageRequest: ImageRequest) :
    LoadRequest(fetcher, imageRequest) {

    /**
     * Starts the load if [prepare] was not called yet. [ImageListener.onStart] is called at once;
     * the result is set into [view] (if any) and then given to [listener] on the main thread.
     */
    fun fetch(view: ImageView?, listener: ImageListener) {
        listener.onStart()
        whenDone { result ->
            view?.setImageBitmap(result.bitmap)
            listener.onResult(result)
        }
    }
}
