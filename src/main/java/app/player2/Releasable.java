/*
 * Adds a release method to the ExoPlayer video component interface.
 */
package app.player2;

import com.google.android.exoplayer2.ExoPlayer;

public interface Releasable extends ExoPlayer.VideoComponent {
    void release();
}
