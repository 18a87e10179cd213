package ui.blur

/**
 * Marks that the blur layouts may build their renderer; the application component hands it out
 * as an optional value and the layouts only check that it is present.
 */
class CachedResult
