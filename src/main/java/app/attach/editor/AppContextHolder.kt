package app.attach.editor

import android.content.Context
import app.image4.ImageFetcher

/**
 * Holds the application context and gives the attachments screens the process' image fetcher.
 */
class AppContextHolder(context: Context) {
    val context: Context = context.applicationContext ?: context

    fun provide(): ImageFetcher = ImageFetcher.getInstance(context)

    val imageFetcher: ImageFetcher
        get() = provide()
}
