package serialization2

import Wi.SerialDescriptor
import Yi.F_2

class DescriptorReader(
    descriptor: SerialDescriptor
) {

    /**
     * Set on every call of the lambda below, so it holds the result for the last element checked.
     */
    var absent = false

    // An element counts as absent when it is required but its descriptor accepts null.
    val descriptorReader: F_2 = F_2(descriptor, { d, i ->
        absent = !d.isElementOptional(i) && d.getElementDescriptor(i).b()
        absent
    })
}
