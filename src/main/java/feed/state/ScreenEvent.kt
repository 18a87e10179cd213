package feed.state

/**
 * A one-off event sent from an MVI model to its view.
 */
interface ScreenEvent
