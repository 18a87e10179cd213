/*
 * Pairs a track id with optional extra data for that track.
 */
package com.yandex.passport.internal.network.response

class TrackInfo(
    val trackId: String,
    val extra: String?
)
