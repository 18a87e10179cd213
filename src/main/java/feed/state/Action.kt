package feed.state

/**
 * An action sent from an MVI view to its model.
 */
interface Action
