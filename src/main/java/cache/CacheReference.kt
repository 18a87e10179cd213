package cache

/** A reference to an already cached source, handed to [media.source.MediaSourceFactory]; no member is read. */
interface CacheReference
