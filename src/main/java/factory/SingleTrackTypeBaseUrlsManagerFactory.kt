package factory

/** Given to the base url manager, which makes one selector for each track type. */
class SingleTrackTypeBaseUrlsManagerFactory
