package app.callback

/**
 * Events the attachments bricks post to their live data; the screen's state machine handles them.
 */
enum class AnalyticsEvents {
    /** The viewer's edit button was tapped. */
    EDIT,

    /** The render dialog was confirmed. */
    CONFIRM,

    /** The render dialog was cancelled. */
    CANCEL,

    /** Rendering was cancelled while it ran. */
    EVENT_RENDERING_CANCELLED,

    /** A tap landed on an empty part of the editor. */
    EVENT_TAPPED_ON_EMPTY,
}
