/*
 * Provides a shared StringHandler constructed with "track-id", a hyphenated string distinct from
 * the "track_id" of TrackIdMethod.
 */
package com.yandex.passport.internal.methods;

import org.jetbrains.annotations.NotNull;

public final class TrackIdStringMethod extends StringHandler {

    @NotNull
    public static final TrackIdStringMethod INSTANCE = new TrackIdStringMethod("track-id");

    public TrackIdStringMethod(String str) {
        super(str);
    }
}
