package datasource.cache

import ui.webview.PlaybackSource

/** The source that [media.source.MediaSourceFactory.createSource] builds; usable as a [PlaybackSource]. */
interface CachedMediaSource : PlaybackSource
