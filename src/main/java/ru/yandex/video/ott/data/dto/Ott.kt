package ru.yandex.video.ott.data.dto

/**
 * Responses of the video host's content API that the player reads with Gson (see the type tokens in
 * ru.yandex.video.ott.data.net.impl); the app reads no field of them.
 */
object Ott {
    class Profile

    class MetadataInfo

    class StreamsResponse

    class TimingsResponse

    /** Limits of concurrent streams, carried by ConcurrencyArbiterException. */
    class ConcurrencyArbiterConfig
}
