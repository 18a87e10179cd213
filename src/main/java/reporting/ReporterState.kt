package reporting

/** When the reporter's state was last updated, and the user agent it then reported with. */
class ReporterState {
    var updatedAt = 0L
        private set
    var userAgent: String? = null
        private set

    fun update(time: Long, userAgent: String?) {
        updatedAt = time
        this.userAgent = userAgent
    }
}
