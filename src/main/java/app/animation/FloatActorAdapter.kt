/*
 * Adapts a float callback to Actor, passing each dispatched value unchanged.
 */
package app.animation

class FloatActorAdapter(val callback: (Float) -> Unit) : Actor {
    override fun dispatchValue(value: Float) {
        callback(value)
    }
}
