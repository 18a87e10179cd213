package app.flags

import m1.ConfigKeys
import m1.ConfigScope

/**
 * An action that will set the provided scope's flag to [Unit]
 */

val ResetFlagAction = { currentScope: ConfigScope ->
    currentScope.set(ConfigKeys.resetFlag, Unit)
}
