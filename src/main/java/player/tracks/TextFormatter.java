package player.tracks;

import org.jetbrains.annotations.NotNull;

import formats.TrackFormats;

/**
 * Text for a track list: a title, a subtitle and a label per format.
 */
public interface TextFormatter {
    @NotNull
    String format(@NotNull TrackFormats.Format trackFormat);

    @NotNull
    String getSubtitle();

    @NotNull
    String getTitle();
}
