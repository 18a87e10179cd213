package app.fetch

import app.request.Options

/** Turns a request's data into something loadable, or null when another fetcher is to try. */
interface Fetcher {
    fun fetch(data: Any, callback: Options): Any?
}
