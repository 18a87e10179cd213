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
}
