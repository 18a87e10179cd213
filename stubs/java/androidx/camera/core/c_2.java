// Stands in for a CameraX class under its shrunk name (CameraX isn't served here); the app only
// checks an instance is present, so it has no members.
package androidx.camera.core;

public class c_2 {
}
