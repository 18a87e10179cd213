/*
 * Interpolates from start to end by the numeric fraction, then rounds: 0 to 10 at 0.25 gives 2.5,
 * which is passed on as 3.
 */
package app.animation

import kotlin.math.roundToInt

class FloatToIntConsumer(
    val startValue: Float,
    val endValue: Float,
    val consumer: (Int) -> Unit
    ) :
    (Any?) -> Unit {



    override fun invoke(animatedValue: Any?) {

        val fraction = (animatedValue as Number).toFloat()

        val value = startValue + (endValue - startValue) * fraction
        consumer(value.roundToInt())
    }
}
