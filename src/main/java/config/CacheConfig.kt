package config

/**
 * Settings of the player's cache-reading source factory: [debugEnabled] logs each cache miss, put
 * and read; [extendedCacheFlags] adds the extended flag (8) to the cache source's flags.
 */
class CacheConfig(val debugEnabled: Boolean, val extendedCacheFlags: Boolean)
