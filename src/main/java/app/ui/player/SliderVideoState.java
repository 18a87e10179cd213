/*
 * Immutable value holding four playback flags for a slider video, with value equality, a
 * field-by-field copy helper and a readable toString.
 */
package app.ui.player;

import org.jetbrains.annotations.NotNull;

public final class SliderVideoState {
    public final boolean isPlaying;
    public final boolean isLoading;
    public final boolean isError;
    public final boolean isVsidButtonVisible;

    /**
     * Every flag starts false.
     */
    public SliderVideoState() {
        this(false, false, false, false);
    }

    /**
     * Each set bit in mask keeps the source object's field instead of the argument: bit 1 is
     * isPlaying, 2 is isLoading, 4 is isError and 8 is isVsidButtonVisible. With mask 5, isPlaying
     * and isError come from sliderVideoState and the other two come from the arguments.
     * sliderVideoState is only dereferenced for set bits, so with mask 0 it is never read.
     */
    public static SliderVideoState copy$default(SliderVideoState sliderVideoState, boolean isPlaying, boolean isLoading, boolean isError, boolean isVsidButtonVisible, int mask) {
        boolean playing = isPlaying;
        boolean loading = isLoading;
        boolean error = isError;
        boolean vsidButtonVisible = isVsidButtonVisible;
        if ((mask & 1) != 0) {

            playing = sliderVideoState.isPlaying;
        }
        if ((mask & 2) != 0) {

            loading = sliderVideoState.isLoading;
        }
        if ((mask & 4) != 0) {

            error = sliderVideoState.isError;
        }
        if ((mask & 8) != 0) {

            vsidButtonVisible = sliderVideoState.isVsidButtonVisible;
        }
        return new SliderVideoState(playing, loading, error, vsidButtonVisible);
    }

    /**
     * Two states are equal exactly when all four flags match.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SliderVideoState)) {
            return false;
        }
        SliderVideoState sliderVideoState = (SliderVideoState) obj;
        if (this.isPlaying != sliderVideoState.isPlaying) {
            return false;
        }
        if (this.isLoading != sliderVideoState.isLoading) {
            return false;
        }
        if (this.isError != sliderVideoState.isError) {
            return false;
        }
        if (this.isVsidButtonVisible != sliderVideoState.isVsidButtonVisible) {
            return false;
        }
        return true;
    }

    /**
     * Combines the four Boolean hashes in field order with multiplier 31, so states that are equal
     * under equals always get the same hash.
     */
    public int hashCode() {
        return ((((Boolean.hashCode(this.isPlaying) * 31 + Boolean.hashCode(this.isLoading)) * 31 + Boolean.hashCode(this.isError)) * 31) + Boolean.hashCode(this.isVsidButtonVisible));
    }

    @NotNull
    public String toString() {
        // Produces, for example, SliderVideoState(isPlaying=true, isLoading=false, isError=false,
        // isVsidButtonVisible=false).
        StringBuilder append = new StringBuilder().append("SliderVideoState(isPlaying=").append(this.isPlaying).append(", isLoading=").append(this.isLoading).append(", isError=").append(this.isError).append(", isVsidButtonVisible=");

        return append.append(this.isVsidButtonVisible).append(')').toString();
    }

    public SliderVideoState(boolean isPlaying, boolean isLoading, boolean isError, boolean isVsidButtonVisible) {
        this.isPlaying = isPlaying;
        this.isLoading = isLoading;
        this.isError = isError;
        this.isVsidButtonVisible = isVsidButtonVisible;
    }
}
