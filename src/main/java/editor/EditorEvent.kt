package editor

/** What the editor brick tells the attachments screen through its events live data. */
enum class EditorEvent {
    /** Back was pressed while some selected file has edits. */
    EVENT_EDITOR_BACK_TAPPED,

    /** Send was pressed while some selected file has edits; the files must be rendered first. */
    EVENT_EDITOR_SEND_TAPPED,

    /** The auxiliary send button was pressed while some selected file has edits. */
    EVENT_EDITOR_AUX_SEND_TAPPED,

    /** The user left the editor without sending. */
    EVENT_EDITOR_CONFIRM_EXIT,

    /** The user chose to stay in the editor instead of leaving it. */
    EVENT_EDITOR_CANCEL_EXIT,

    /** The caption tool was tapped; the screen opens the text input. */
    EVENT_EDITOR_TEXT_TAPPED,

    /** The video overlay was tapped while the video played. */
    EVENT_TAPPED_PAUSE,

    /** The video overlay was tapped while the video was paused. */
    EVENT_TAPPED_PLAY,

    /** A tap landed on an empty part of the editor canvas. */
    EVENT_TAPPED_ON_EMPTY,

    /** The video played to its end. */
    EVENT_ENDED_VIDEO,
}
