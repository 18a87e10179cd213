package app.size

/**
 * Width and height that an image target resolved to; a side without a known size is [ContainerSize.Undefined].
 */
data class ContainerSizes(
    val width: ContainerSize,
    val height: ContainerSize,
) {
    sealed interface ContainerSize {
        data class Pixels(val value: Int) : ContainerSize

        data object Undefined : ContainerSize
    }
}
