/*
 * Produces a user-agent string of space-separated name/version tokens. Versions passed to the
 * constructor are joined once and kept. Versions in the shared VersionRegistry are read on every
 * call and, when any exist, appended after a single space.
 */
package app.factory;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryUserAgent implements UserAgentProvider {
    public final String libraryVersions;
    public final VersionRegistry registry;

    public LibraryUserAgent(Set<LibraryVersion> set, VersionRegistry registry) {
        this.libraryVersions = LibraryUserAgent.joinVersions(set);
        this.registry = registry;
    }

    @Override
    public final String getUserAgent() {
        Set unmodifiableSet;
        VersionRegistry registry = this.registry;
        synchronized (registry.versions) {
            unmodifiableSet = Collections.unmodifiableSet(registry.versions);
        }
        // With an empty registry the result is just the stored string, with no trailing space.
        if (unmodifiableSet.isEmpty()) {
            return this.libraryVersions;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.libraryVersions);
        sb.append(' ');
        HashSet hashSet = this.registry.versions;
        synchronized (hashSet) {
            unmodifiableSet = Collections.unmodifiableSet(hashSet);
        }
        return sb.append(joinVersions(unmodifiableSet)).toString();
    }

    /**
     * Example: a set holding a/1 and b/2 gives "a/1 b/2", and an empty set gives "". Token order
     * follows the set's iterator, so a HashSet gives no fixed order.
     */
    public static String joinVersions(Set<LibraryVersion> set) {
        String str;
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.getLibraryName());
            sb.append('/');
            sb.append(libraryVersion.getVersion());
            // A space is added only between tokens, never after the last.
            if (it.hasNext()) {
                str = " ";
            } else {
                str = "";
            }
            sb.append(str);
        }
        return sb.toString();
    }
}
