package net.playerutils

/** Waits on the calling thread, e.g. between retries of a request. */
class Sleeper {
    fun sleep(millis: Long) {
        Thread.sleep(millis)
    }
}
