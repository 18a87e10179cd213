package tracks

/** Gives the limits of the player's track selection; the player's delegate parameters carry one. */
interface TrackSelectionRestrictionsProvider
