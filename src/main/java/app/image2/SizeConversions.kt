/*
 * Converts one axis in each direction between ContainerSize and Coil's Dimension: a pixel value is
 * kept as is, and Undefined maps to Undefined.
 */
package app.image2

import app.size.ContainerSizes.ContainerSize
import coil.size.Dimension

fun ContainerSize.toRhythmSize() = when (this) {
    is ContainerSize.Pixels -> Dimension.Pixels(px = value)
    ContainerSize.Undefined -> Dimension.Undefined
}

fun Dimension.toCoilSize(): ContainerSize = when (this) {
    is Dimension.Pixels -> ContainerSize.Pixels(value = px)
    Dimension.Undefined -> ContainerSize.Undefined
}
