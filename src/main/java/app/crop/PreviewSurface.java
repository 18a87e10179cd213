/*
 * Declares two operations: attach, which takes an ImageFetcher, and release, which takes no
 * arguments.
 */
package app.crop;

import app.image4.ImageFetcher;

public interface PreviewSurface {

    void attach(ImageFetcher imageFetcher);

    void release();
}
