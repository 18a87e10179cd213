package app.request

import android.content.Context

/** What a fetcher needs of the request it serves. */
class Options(val context: Context)
