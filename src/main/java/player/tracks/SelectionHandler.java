/*
 * Declares a contract for managing a choice among track items. It covers reading and clearing the
 * current choice, checking whether an item may be chosen, and describing the choice as text by
 * means of a resource provider.
 */
package player.tracks;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.google.android.exoplayer2.Format;
import resources.ResourceProvider;

public interface SelectionHandler {
    void clearSelection();

    String describeSelection(@NotNull ResourceProvider res);

    TrackItem getSelected();

    @NotNull
    List<TrackItem> getSelectionState();

    Format getItems();

    boolean isSelectable(@NotNull TrackItem item);
}
