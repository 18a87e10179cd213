package preparing

import listmanager.PlayerLogger

/** Reports to the observers of [manager] that its current item started preparing. */
class PreparingTracker(
    val logger: PlayerLogger,
    val tag: String,
    val manager: PreparingManager,
)
