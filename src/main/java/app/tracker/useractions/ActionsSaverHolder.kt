/*
 * Holds one UserActionsSaver reference and adds no behaviour of its own.
 */
package app.tracker.useractions

class ActionsSaverHolder(
    val actionsSaver: UserActionsSaver,
)
