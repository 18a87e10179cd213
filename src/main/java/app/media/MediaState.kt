package app.media

/** A player's media state, as tracking compares the current one with the previous one. */
class MediaState
