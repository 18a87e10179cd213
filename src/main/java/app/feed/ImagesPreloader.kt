package app.feed

/** The feed's image preloader is its image loading cache. */
typealias ImagesPreloader = ImageLoadingCache
