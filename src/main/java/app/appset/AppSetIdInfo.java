/*
 * An immutable pair of a non-null id string and an integer scope, both set once by the
 * constructor.
 */
package app.appset;

import androidx.annotation.NonNull;

public final class AppSetIdInfo {

    @NonNull
    public final String id;
    public final int scope;

    public AppSetIdInfo(@NonNull String id, int scope) {
        this.id = id;
        this.scope = scope;
    }
}
