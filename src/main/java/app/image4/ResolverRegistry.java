/*
 * Holds an ordered list of resolvers and a catch-all fallback that accepts every request but
 * throws IllegalStateException when asked to resolve one.
 */
package app.image4;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class ResolverRegistry {
    public static final ImageResolver fallbackResolver = new ImageResolver() {
        @Override
        public final boolean canHandle(@NonNull ImageRequest request) {
            return true;
        }

        @Override
        public final ImageResolver.ResolveResult resolve(@NonNull ImageRequest request) {
            throw new IllegalStateException("Net image " + request + " has no suitable handler!");
        }
    };

    /**
     * The capacity of 3 only presizes the list; it can grow past it.
     */
    @NonNull public final ArrayList<ImageResolver> resolvers = new ArrayList<>(3);
}
