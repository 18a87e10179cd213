/*
 * Makes a shared flow callable as a function; each call forwards to emit.
 */
package app.bouncer

import kotlinx.coroutines.flow.MutableSharedFlow

internal class FlowEmitAdapter(private val receiver: MutableSharedFlow<Any>) {
    suspend operator fun invoke(value: Any) = receiver.emit(value)
}
