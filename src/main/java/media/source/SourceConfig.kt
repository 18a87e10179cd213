package media.source

/** The request headers that [MediaSourceFactory] may be given for a source; no member is read. */
interface SourceConfig
