package player

/**
 * Observer of a video player whose items are of type [H]; implementors override the events they
 * need.
 */
interface PlayerListener<H>
