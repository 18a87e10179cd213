/*
 * Picks one image variant from a list. It builds two candidate sets, non-grid variants and webp
 * variants, and noWebp decides which set is searched first. With no usable view width it takes the
 * widest variant; otherwise it takes the variant whose width is nearest the view's.
 */
package app.feed

import com.yandex.rhythm.network.model.feed.SizedContentDto
import kotlin.sequences.Sequence

fun List<SizedContentDto>.pickBestImage(
    noWebp: Boolean,
    viewWidth: Int?,
    contentWidth: (SizedContentDto) -> Int,
) : SizedContentDto? {
    if (isEmpty()) {
        return null
    }
    val collection = asSequence()
    var sequence: Sequence<SizedContentDto> = collection.filterNot { SizedContentFilter(0)(it) as Boolean }
    var sequence2: Sequence<SizedContentDto> = collection.filter { it.alias.contains("webp") }
    if (noWebp) {
        val previous = sequence
        sequence = sequence2
        sequence2 = previous
    }
    return if (viewWidth == null || viewWidth == 0) {
        // Falls back to the second set only when the first set is empty. The result is null only
        // if both sets are empty.
        sequence.maxByOrNull { it.width } ?: sequence2.maxByOrNull { it.width }
    } else {
        // If neither set gives a match, the widest variant of the whole list is used, including
        // grid variants.
        findClosestWidth(sequence, viewWidth, contentWidth) ?:
            findClosestWidth(sequence2, viewWidth, contentWidth) ?:
                maxByOrNull { it.width }
    }
}

fun findClosestWidth(
    sequence: Sequence<SizedContentDto>,
    targetWidth: Int,
    widthGetter: (SizedContentDto) -> Int,
) : SizedContentDto? {
    var closestMax: SizedContentDto? = null
    var closestMin: SizedContentDto? = null
    for (sized in sequence) {
        val width = widthGetter.invoke(sized);
        if (width >= targetWidth && sized.width <= (closestMax?.width ?: Int.MAX_VALUE)) {
            closestMax = sized
        }
        if (width < targetWidth && sized.width >= (closestMin?.width ?: 0)) {
            closestMin = sized
        }
    }
    // Returns null when no candidate reaches the target width, even if narrower candidates exist.
    val rightDistance = widthGetter.invoke(closestMax ?: return null) - targetWidth
    // With a target of 1000 and variants of 900 and 1200, left is 100 (10%) and right is 200, so
    // 900 wins. With 700 and 1400, left is 300 (30%), so 1400 wins.
    val leftDistance = closestMin?.let { targetWidth - widthGetter.invoke(it) }

    // The narrower candidate wins only if it is closer and at most 25% below the target width.
    return if (leftDistance == null || rightDistance <= leftDistance || leftDistance.toDouble() / targetWidth > 0.25) {
        closestMax
    } else {
        closestMin
    }
}
