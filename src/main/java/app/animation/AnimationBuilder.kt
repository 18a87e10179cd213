/*
 * An ActorAnimator whose configure block appends actors to actorList through accumulate; call it
 * before start().
 */
package app.animation

class AnimationBuilder : ActorAnimator() {

    fun configure(init: AccumulatorHolder.() -> Unit){



        val accumulator = AccumulatorHolder(::accumulate)

        accumulator.init()

    }

    fun accumulate(actor: Actor) {
        actor.let(actorList::add)
    }



}
