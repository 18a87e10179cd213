/*
 * Supplies request metadata: app info, a user-agent string and an auth token, which is null unless
 * an implementation overrides it.
 */
package net.playerutils;

import org.jetbrains.annotations.NotNull;

public interface UserAgentProvider {

    default String getAuthToken() {
        return null;
    }

    @NotNull AppInfo getRequestInfo();

    @NotNull String getUserAgent();
}
