package flow2

import Ui.KSerializer
import Yi.DescriptorWrapper
import Yi.StringSerializer
import kotlin.jvm.internal.O_2

/**
 * Wraps only serializers whose descriptor is not nullable; nullable ones are returned unchanged.
 */
fun <T> KSerializer<T>.asDescribed(): KSerializer<T> = if (!descriptor.isNullable) DescriptorWrapper(this) else this

// Reads the string serializer instance without returning it.
fun O_2.discard() {
    val serializer = StringSerializer
}
