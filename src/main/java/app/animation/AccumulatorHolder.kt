/*
 * Wraps a callback that collects actors inside a configure block.
 */
package app.animation

class AccumulatorHolder(
    val accumulator: (Actor) -> Unit
)
