/*
 * Implements Player.Listener with no overrides, so every player callback keeps its empty default.
 */
package app.player2;

import com.google.android.exoplayer2.Player;

public class NoOpListener implements Player.Listener {}
