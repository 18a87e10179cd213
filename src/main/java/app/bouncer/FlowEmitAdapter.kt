package app.bouncer

import Mi.L_2

/**
 * Lets the receiver's emit be called as a plain suspending function.
 */
internal class FlowEmitAdapter(private val receiver: L_2<Any>) {
    suspend operator fun invoke(value: Any) = receiver.emit(value)
}
