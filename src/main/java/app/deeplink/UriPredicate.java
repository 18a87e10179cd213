/*
 * Declares one test of whether a non-null Uri matches.
 */
package app.deeplink;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;

public interface UriPredicate {
    boolean matches(@NotNull Uri uri);
}
