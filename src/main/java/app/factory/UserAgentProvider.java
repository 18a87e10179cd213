package app.factory;

/**
 * Declares one method that returns a user-agent string.
 */
public interface UserAgentProvider {
    String getUserAgent();
}
