/*
 * Abstract pair of a library name and a version string, read through getters.
 */
package app.factory;

public abstract class LibraryVersion {
    public abstract String getLibraryName();

    public abstract String getVersion();
}
