/*
 * Empty interface whose EMPTY constant is one shared instance with no behavior.
 */
package video.resolution;

import org.jetbrains.annotations.NotNull;

public interface ResolutionDefaults {

    @NotNull
    public static final ResolutionDefaults EMPTY = new ResolutionDefaults() {
    };
}
