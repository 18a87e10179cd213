/*
 * Shared array of two column names: display name, then size.
 */
package app.media.columns;

public final class MediaColumns {

    public static final String[] columns = {"_display_name", "_size"};
}
