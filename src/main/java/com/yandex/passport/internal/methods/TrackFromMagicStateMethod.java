/*
 * Provides a shared ParcelableBundleValue for GetTrackFromMagicRequest.State values, constructed
 * with "track_from_magic_state" and the flag true; TrackFromMagicStateCallMethod wraps values of
 * the same type.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.network.backend.requests.GetTrackFromMagicRequest;

import org.jetbrains.annotations.NotNull;

public final class TrackFromMagicStateMethod extends ParcelableBundleValue<GetTrackFromMagicRequest.State> {

    @NotNull
    public static final TrackFromMagicStateMethod INSTANCE = new TrackFromMagicStateMethod("track_from_magic_state", true);

    public TrackFromMagicStateMethod(String str, boolean z) {
        super(str, z);
    }
}
