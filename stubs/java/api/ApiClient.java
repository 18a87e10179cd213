// Stand-in for Play services' API client base (its internals are not served under this name):
// the one member that the project's connectionless client overrides, connect().
package api;

public abstract class ApiClient {

    public abstract void connect();
}
