/*
 * Holds a blacklist manager plus a mutable, nullable track type and manager.
 */
package baseurl

class BaseUrlManagerHolder(val blacklistedBaseUrlsManager: BlacklistedBaseUrlsManager) {
    var trackType: Int? = null
    var baseUrlManager: BaseUrlManager? = null
}
