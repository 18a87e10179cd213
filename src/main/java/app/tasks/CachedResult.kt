package app.tasks

/** How a preload request is to be cached (the request's config). */
class CachedResult
