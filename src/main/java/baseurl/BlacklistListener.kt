package baseurl

/** Told when a blacklisted base url answers again and leaves the blacklist. */
interface BlacklistListener {
    fun unblacklistBaseUrl(restoredBaseUrl: BaseUrl)
}
