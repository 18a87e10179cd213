package app.factory;

import java.util.HashSet;

/**
 * Holds a shared set of versions and a volatile static instance slot.
 */
public final class VersionRegistry {
    public final HashSet versions = new HashSet<>();

    public static volatile VersionRegistry instance;
}
