/*
 * Supplies the ImageResolver to use, which must not be null.
 */
package app.image4;

import androidx.annotation.NonNull;

public interface ResolverProvider {
    @NonNull
    public ImageResolver getResolver();
}
