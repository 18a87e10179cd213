// Stands in for CameraX's Preview (CameraX isn't served here): only the surface provider role
// the app implements.
package androidx.camera.core;

public final class Preview {
    private Preview() {
    }

    /** Provides the surface a preview draws into, when one is requested. */
    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }
}
