package app.swipe;

/**
 * Stores two float bounds and computes 1 - (dy - dz) / (dx - dz).
 */
public abstract class ScaleBounds {
    public float upperBound;
    public float lowerBound;

    public static float computeProgress(float dy, float dx, float dz) {
        return 1.0f - ((dy - dz) / (dx - dz));
    }
}
