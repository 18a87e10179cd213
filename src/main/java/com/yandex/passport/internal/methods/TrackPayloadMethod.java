/*
 * Provides a shared ParcelableBundleValue for TrackPayload values, constructed with the string
 * "track_payload" and the flag true; the class adds no behaviour.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.entities.TrackPayload;

import org.jetbrains.annotations.NotNull;

public final class TrackPayloadMethod extends ParcelableBundleValue<TrackPayload> {

    @NotNull
    public static final TrackPayloadMethod INSTANCE = new TrackPayloadMethod("track_payload", true);

    public TrackPayloadMethod(String str, boolean z) {
        super(str, z);
    }
}
