/*
 * Holds one UserActionsSaver reference and adds no behaviour of its own.
 */
package app.tracker.useractions

class ActionsSaverProvider(
    val actionsSaver: UserActionsSaver,
)
