package ru.yandex.video.ott.data.dto

/**
 * Responses of the video hosting API that the player reads with Gson; the app reads no field of them.
 */
object Vh {
    class VhResponse

    class Licenses
}
