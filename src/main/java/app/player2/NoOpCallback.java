/*
 * Implements the ExoPlayer analytics listener with no overrides, so every callback keeps its empty
 * default.
 */
package app.player2;

public class NoOpCallback implements com.google.android.exoplayer2.analytics.AnalyticsListener {}
