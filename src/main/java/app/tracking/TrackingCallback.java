/*
 * PlayerListener over Object that redeclares onTrackingEvent as abstract, so implementers must
 * handle its three non-null SelectionHandler arguments.
 */
package app.tracking;

import org.jetbrains.annotations.NotNull;

import player.PlayerListener;
import player.tracks.SelectionHandler;

public interface TrackingCallback extends PlayerListener<Object> {
    @Override
    void onTrackingEvent(@NotNull SelectionHandler first, @NotNull SelectionHandler second, @NotNull SelectionHandler third);
}
