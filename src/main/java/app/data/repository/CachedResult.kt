package app.data.repository

/** A request whose items a repository serves from its cache. */
class CachedResult
