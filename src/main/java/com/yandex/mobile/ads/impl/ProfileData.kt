/*
 * Holds user and session profile values. Only trackingId is guarded by a lock, and items and
 * headers stay empty.
 */
package com.yandex.mobile.ads.impl

class ProfileData {

    private companion object {
        /**
         * The lock lives in the companion object, so trackingId access on different instances also
         * waits on it.
         */
        val lock = Any()
    }

    var userId: String? = null
    var sessionId: String? = null
    val items: List<ProfileDataItem> = emptyList()
    val headers: Map<String, String> = emptyMap()
    var mauid: String? = null
    private var trackingIdValue: String? = null

    var trackingId: String?
        get() {
            synchronized(lock) {
                return trackingIdValue
            }
        }
        set(value) {
            synchronized(lock) {
                // Null or empty values keep the previous tracking id.
                if (!value.isNullOrEmpty())
                    trackingIdValue = value
            }
        }
}
