package ru.yandex.video.ott.data.dto

import androidx.annotation.Keep

/**
 * DRM license servers of a stream, as sent by the video host.
 */
@Keep
class DrmServers
