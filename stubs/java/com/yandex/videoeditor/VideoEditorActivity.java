// Stands in for the maker's video editor SDK screen (not served here): only the members the app
// calls.
package com.yandex.videoeditor;

import android.app.Activity;
import android.widget.VideoView;

/** The video editor's screen; it plays the video being edited in {@link #videoView}. */
public class VideoEditorActivity extends Activity {
    /** Plays the video being edited. */
    public VideoView videoView;
}
