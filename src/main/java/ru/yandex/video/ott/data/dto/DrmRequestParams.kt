package ru.yandex.video.ott.data.dto

import androidx.annotation.Keep

/**
 * Extra parameters of a DRM license request, as sent by the video host.
 */
@Keep
class DrmRequestParams
