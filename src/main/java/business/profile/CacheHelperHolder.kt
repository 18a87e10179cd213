/*
 * Wraps the business profile cache helper so it can be passed around as one object.
 */
package business.profile

class CacheHelperHolder (val businessProfileCacheHelper: BusinessProfileCacheHelper)
