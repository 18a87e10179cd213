/*
 * Wraps a single UserActionsSaver so it can be passed around as one value.
 */
package app.tracker.useractions

internal class UserActionsSaverHolder(
    val actionsSaver: UserActionsSaver
)
