/*
 * Provides a shared ParcelableBundleValue for TrackId values, constructed with "track_id" and the
 * flag true; TrackIdStringMethod uses "track-id" instead.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.entities.TrackId;

import org.jetbrains.annotations.NotNull;

public final class TrackIdMethod extends ParcelableBundleValue<TrackId> {

    @NotNull
    public static final TrackIdMethod INSTANCE = new TrackIdMethod("track_id", true);

    public TrackIdMethod(String str, boolean z) {
        super(str, z);
    }
}
