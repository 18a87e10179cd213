package player.tracks;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import formats.TrackFormats;
import resources.ResourceProvider;

/**
 * Tracks selection state for a list of track items and describes it using resources.
 */
public interface SelectionHandler {
    void clearSelection();

    String describeSelection(@NotNull ResourceProvider res);

    TrackItem getSelected();

    @NotNull
    List<TrackItem> getSelectionState();

    TrackFormats.Format getItems();

    /**
     * Reports whether the item may be chosen, which must be checked before selecting it.
     */
    boolean isSelectable(@NotNull TrackItem item);
}
