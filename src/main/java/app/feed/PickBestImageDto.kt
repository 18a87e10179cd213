package app.feed

import com.yandex.rhythm.network.model.feed.SizedContentDto
import kotlin.math.sqrt

/**
 * Picks the media entry that fits [expectedSize] best, comparing widths, or with [isArea] the side
 * of a square of the same area (so tall and wide entries of equal area count alike). Animated
 * entries are not preferred.
 */
fun List<SizedContentDto>.pickBestImageDto(
    isArea: Boolean,
    expectedSize: Int?,
): SizedContentDto? = pickBestImage(false, expectedSize) { dto ->
    if (isArea) sqrt(dto.width.toDouble() * dto.height).toInt() else dto.width
}
