/*
 * Casts the argument to GetTrackFromMagicRequest.State and hands it with the codec to ValueMethod;
 * a value of any other type throws ClassCastException.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.network.backend.requests.GetTrackFromMagicRequest;

public final class TrackFromMagicStateCallMethod extends ValueMethod<GetTrackFromMagicRequest.State> {
    public TrackFromMagicStateCallMethod(BundleCodec bundleCodec, Object obj) {
        super(bundleCodec, (GetTrackFromMagicRequest.State) obj);
    }
}
