/*
 * Marker interface that declares no members of its own beyond those inherited from DataUpdate.
 */
package app.businesses;

import app.feed.model.DataUpdate;

public interface RepositoryContract extends DataUpdate {
}
