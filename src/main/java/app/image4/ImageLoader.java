package app.image4;

import android.os.Handler;
import android.os.Looper;

/**
 * The image loader's pieces that the ban store uses: the handler of the main thread, on which it
 * persists and restores bans.
 */
public final class ImageLoader {

    public static final class MainHandler extends Handler {
        public MainHandler() {
            super(Looper.getMainLooper());
        }
    }
}
