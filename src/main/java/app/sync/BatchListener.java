/*
 * Callback receiving a loaded batch's key, its posts and the CachedResult that accompanied them.
 */
package app.sync;

import app.data.repository.CachedResult;

import batch.BatchSource;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import posts.PostEntry;

public interface BatchListener {
    void onBatchLoaded(@NotNull BatchSource.Key key, @NotNull List<PostEntry> posts, @NotNull CachedResult cachedResult);
}
