// Stands in for CameraX's SurfaceRequest (CameraX isn't served here): only its Result, which the
// app's merged dispatcher hands to a result listener.
package androidx.camera.core;

import android.view.Surface;

/** A camera's request for a surface to draw into. */
public final class SurfaceRequest {
    private SurfaceRequest() {
    }

    /** What became of a surface given for a request. */
    public static final class Result {
        public static final int RESULT_SURFACE_USED_SUCCESSFULLY = 0;
        public static final int RESULT_REQUEST_CANCELLED = 1;
        public static final int RESULT_INVALID_SURFACE = 2;
        public static final int RESULT_SURFACE_ALREADY_PROVIDED = 3;
        public static final int RESULT_WILL_NOT_PROVIDE_SURFACE = 4;

        private final int resultCode;
        private final Surface surface;

        private Result(int resultCode, Surface surface) {
            this.resultCode = resultCode;
            this.surface = surface;
        }

        /** The outcome [resultCode] (one of the RESULT_ constants) for [surface]. */
        public static Result of(int resultCode, Surface surface) {
            return new Result(resultCode, surface);
        }

        public int getResultCode() {
            return resultCode;
        }

        public Surface getSurface() {
            return surface;
        }
    }
}
