package ui.webview

/** The media source that a player plays (ExoPlayer's, as the other `ui.webview` media names are). */
typealias PlaybackSource = com.google.android.exoplayer2.source.MediaSource
