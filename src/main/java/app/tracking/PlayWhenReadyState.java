/*
 * Immutable value pairing whether playback will start once ready with whether loading is in
 * progress; equality, hashing and text all use both flags.
 */
package app.tracking;

import org.jetbrains.annotations.NotNull;

import app.text.CodecFilter;

public final class PlayWhenReadyState {
    public final boolean isLoading;
    public final boolean willPlayWhenReady;

    /**
     * Parameters come as willPlayWhenReady then isLoading, the reverse of the field declaration
     * order, so callers must follow the constructor and not the field order.
     */
    public PlayWhenReadyState(boolean willPlayWhenReady, boolean isLoading) {
        this.willPlayWhenReady = willPlayWhenReady;
        this.isLoading = isLoading;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PlayWhenReadyState)) {
            return false;
        }
        PlayWhenReadyState playWhenReadyState = (PlayWhenReadyState) object;
        boolean willPlayWhenReady = playWhenReadyState.willPlayWhenReady;
        boolean willPlayWhenReadyThis = this.willPlayWhenReady;
        if (willPlayWhenReadyThis != willPlayWhenReady) {
            return false;
        }
        return this.isLoading == playWhenReadyState.isLoading;
    }

    @Override
    public final int hashCode() {
        // Each flag maps to 0 or 1, giving four distinct hashes. For example, willPlayWhenReady
        // true with isLoading false gives 1 * 31 + 0 = 31, and both true gives 32.
        int willPlayHash = willPlayWhenReady ? 1 : 0;
        int loadingHash = isLoading ? 1 : 0;
        return (willPlayHash * 31) + loadingHash;
    }

    @Override
    @NotNull
    public final String toString() {
        // The builder so far holds text like State(willPlayWhenReady=true, isLoading=; isLoading
        // and the ')' character are passed to CodecFilter.appendBoolean, whose result is returned.
        return CodecFilter.appendBoolean(new StringBuilder("State(willPlayWhenReady=").append(willPlayWhenReady).append(", isLoading="), isLoading, ')');
    }
}
