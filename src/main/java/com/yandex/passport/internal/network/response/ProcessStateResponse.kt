/*
 * Holds a track id, an optional message and extra, and a state string reported for a process.
 */
package com.yandex.passport.internal.network.response

class ProcessStateResponse(
    val trackId: String,
    val message: String?,
    val extra: String?,
    val state: String) {

    companion object {
        @JvmField
        val COMPLETE_STATES = listOf(
            "complete_social",
            "complete_social_with_login",
            "complete_lite",
            "complete_neophonish",
            ""
        )
    }
}
