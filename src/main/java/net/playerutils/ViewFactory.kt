package net.playerutils

/** Waits on the calling thread, e.g. between retries of a request. */
class ViewFactory {
    fun sleep(millis: Long) {
        Thread.sleep(millis)
    }
}
