package baseurl

/**
 * Picks the base url one track type loads from, moving to another one when it fails.
 */
interface BaseUrlSelector : BlacklistListener {
    fun getRetryCount(): Int

    /** False when no other url is left to try. */
    fun onBaseUrlFailed(): Boolean

    fun setUrlPostfix(baseUrlPostfix: String)

    fun getSelectedBaseUrl(): String?

    fun updateBaseUrls(newBaseUrls: ArrayList<String>)
}
