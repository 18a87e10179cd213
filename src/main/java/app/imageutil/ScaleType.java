package app.imageutil;

/**
 * How a bitmap meets the box it is scaled to.
 */
public enum ScaleType {
    /** Fills the box; what sticks out is cut off evenly on both sides. */
    CENTER_CROP,
}
