/*
 * Maps an animation fraction linearly onto the target view's alpha: start 0.2, end 1 and fraction
 * 0.5 give 0.6.
 */
package app.animation

class AlphaSetter(
    val startValue: Float,
    val endValue: Float,
    val targetHolder: ViewAccumulatorHolder

) :
    (Float) -> Unit {


    override fun invoke(value: Float) {


        val alpha = (endValue - startValue) * value + startValue

        val view = targetHolder.view

        view.alpha = alpha

    }
}
