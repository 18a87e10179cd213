package com.yandex.passport.internal.report

import java.security.MessageDigest

/**
 * A null track id is reported as the text "null" rather than being dropped.
 */
internal class TrackIdParam(
    trackId: String?
) : ReportParam {
    override val name: String = "track_id"

    // The track id is reported only as a SHA-256 hex digest.
    override val value: String = trackId?.let {
        val digest = MessageDigest.getInstance("SHA-256")
        // toByteArray uses UTF-8, so the same id always gives the same 64-character hex digest.
        val bytes = digest.digest(it.toByteArray())
        val hex = bytes.joinToString(separator = "", transform = ByteHexFunction::invoke)
        hex
    } ?: "null"

    override val isEnabled: Boolean = true
}
