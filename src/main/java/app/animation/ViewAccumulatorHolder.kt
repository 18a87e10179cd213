/*
 * Pairs a view with the callback that collects actors for it.
 */
package app.animation

import android.view.View

class ViewAccumulatorHolder(
    val view: View,
    val accumulator: (Actor) -> Unit
)
