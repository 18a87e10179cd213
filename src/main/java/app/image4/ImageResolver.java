package app.image4;

import androidx.annotation.NonNull;

/**
 * Turns an image request into what the loader fetches; a resolver answers only the requests that
 * it can handle.
 */
public interface ImageResolver {

    boolean canHandle(@NonNull ImageRequest request);

    @NonNull
    ResolveResult resolve(@NonNull ImageRequest request);

    /** What a resolver made of a request. */
    final class ResolveResult {
    }
}
