// Stands in for an ExoPlayer RTSP class under its shrunk name (the RTSP module is not in the build);
// only the members the app calls.
package com.google.android.exoplayer2.source.rtsp;

/** An RTSP component with one step that is posted to its playback thread. */
public abstract class f_2 {
    /** Runs the posted step of {@code owner}. */
    public static void m(f_2 owner) {
        owner.runPostedStep();
    }

    protected abstract void runPostedStep();
}
