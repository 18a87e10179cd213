package app.animation

/**
 * One participant of an [ActorAnimator]: receives every animated value of the run.
 */
interface Actor {
    fun dispatchValue(value: Float)
}
