/*
 * Pairs a track id String with the TrackIdStringMethod.INSTANCE codec for key and writing.
 */
package com.yandex.passport.internal.methods

internal class TrackIdParamMethod(trackIdString: String) : ValueMethod<String>(
    TrackIdStringMethod.INSTANCE, trackIdString
)
