package debugpanel

/**
 * The debug panel's handle that RhythmConfig is built with; it reads nothing from it.
 */
class KeyboardUtils
