/*
 * Immutable LibraryVersion holding a name and a non-null version, with value equality against any
 * LibraryVersion.
 */
package app.factory;

import app.dispatch.CallbackHub;

public final class LibraryVersionValue extends LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersionValue(String name, String version) {
        this.libraryName = name;
        // Only the version is checked for null; a null version throws with the message "Null
        // version".
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality accepts any LibraryVersion subtype, comparing name and version, not only this
        // class.
        if (obj instanceof LibraryVersion) {
            LibraryVersion other = (LibraryVersion) obj;
            return this.libraryName.equals(other.getLibraryName()) && this.version.equals(other.getVersion());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Mixes both hashes with the multiplier 1000003, so two values with equal name and version
        // hash alike, as equals requires.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        return CallbackHub.appendAll(sb, this.version, "}");
    }
}
