/*
 * Provides a shared ParcelableBundleValue for GetTrackFromMagicRequest.Result values, constructed
 * with the string "track_from_magic" and the flag true; the class adds no behaviour.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.network.backend.requests.GetTrackFromMagicRequest;

import org.jetbrains.annotations.NotNull;

public final class TrackFromMagicMethod extends ParcelableBundleValue<GetTrackFromMagicRequest.Result> {

    @NotNull
    public static final TrackFromMagicMethod INSTANCE = new TrackFromMagicMethod("track_from_magic", true);

    public TrackFromMagicMethod(String str, boolean z) {
        super(str, z);
    }
}
