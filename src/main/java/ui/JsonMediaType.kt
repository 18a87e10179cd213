package ui

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/** The media type of the JSON bodies that the app's API sends and receives. */
val JSON_MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()
