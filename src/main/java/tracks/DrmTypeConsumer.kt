package tracks

/** Takes the DRM type of the player's tracks; the player's delegate parameters carry one. */
interface DrmTypeConsumer
