package ui

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/** Media type of JSON bodies. */
val JSON_MEDIA_TYPE: MediaType = "application/json; charset=utf-8".toMediaType()
