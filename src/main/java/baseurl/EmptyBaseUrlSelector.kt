/*
 * Implements the selector interface with no urls: it never selects one, reports zero retries,
 * treats every failure as final, and ignores postfix, restoration and list updates.
 */
package baseurl

class EmptyBaseUrlSelector : BaseUrlSelector {
    override fun getRetryCount(): Int {
        return 0
    }

    override fun onBaseUrlFailed(): Boolean {
        return false
    }

    override fun setUrlPostfix(baseUrlPostfix: String) {
        // No-op
    }

    override fun unblacklistBaseUrl(restoredBaseUrl: BaseUrl) {
        // No-op
    }

    override fun getSelectedBaseUrl(): String? {
        return null
    }

    override fun updateBaseUrls(newBaseUrls: ArrayList<String>) {
        // No-op
    }
}
