package config

/** Cache settings of a factory that has no cache layer; [flags] holds the cache flags, 0 for none. */
class DefaultCacheConfig(val flags: Int)
